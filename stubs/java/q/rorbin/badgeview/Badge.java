// Stand-in for the BadgeView library (q.rorbin.badgeview), which no registry serves: a count
// badge drawn over a target view (see QBadgeView).
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /** Draws the badge over targetView. */
    Badge bindTarget(View targetView);

    /** A count above 0 is shown (above 99 as "99+"), below 0 as a dot; 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    /** Where on the target the badge sits (Gravity flags, e.g. END | TOP). */
    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    /** Distance of the badge from the target's edges given by the gravity. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeTextColor(int color);

    /** An outline around the badge. */
    Badge stroke(int color, float width, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    /** Removes the badge from its target. */
    void hide(boolean animate);
}
