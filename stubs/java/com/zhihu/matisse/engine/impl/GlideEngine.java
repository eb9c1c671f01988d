// Stand-in for the Matisse image picker (com.zhihu.matisse), which no registry serves: the image engine the
// caller names. The stand-in picker lists files by name and loads no thumbnails, so it has nothing to do.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
