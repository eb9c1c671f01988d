// Stand-in for the Tencent IM SDK (com.tencent.imsdk), whose service and native library are not
// available here: conversations and messages are kept in memory (see TIMManager).
package com.tencent.imsdk.ext.message;

/**
 * Identifies one message, e.g. in a revoke notice. A revoke here only marks the message HasRevoked
 * and sends no notice, so no locator is ever built; the app's code only names the type.
 */
public class TIMMessageLocator {
}
