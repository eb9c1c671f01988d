// Stand-in for the BadgeView library (q.rorbin.badgeview), which no registry serves: its dp to
// pixel helper.
package q.rorbin.badgeview;

import android.content.Context;

public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
