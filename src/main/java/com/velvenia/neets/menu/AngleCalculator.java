/*
 * Computes pixel offsets for menu buttons placed on an arc from a start angle to an end angle
 * given in degrees. The constructor reduces both angles modulo 360, converts them to radians and
 * derives one angle step per button gap. getMoveX and getMoveY map a 1-based button index to its
 * angle and project the given distance onto x by cosine and onto y by sine.
 */
package com.velvenia.neets.menu;

public class AngleCalculator {
    private double startAngle;
    private double angleStep;
    private boolean sameAngles;

    public AngleCalculator(float angleStartDegree, float angleEndDegree, int buttonCount) {
        // Checked before the modulo, because a span of 360 becomes 0 afterwards; start 0, end 360
        // gives span 0 but sameAngles false, which marks a full circle.
        sameAngles = (angleEndDegree - angleStartDegree) == 0;
        float span = (angleEndDegree - angleStartDegree) % 360;
        angleStartDegree = angleStartDegree % 360;
        angleEndDegree = angleStartDegree + span;

        startAngle = Math.toRadians(angleStartDegree);
        double endAngle = Math.toRadians(angleEndDegree);

        // With one button or none, angleStep stays 0, so every button sits at startAngle.
        if (buttonCount > 1) {
            // Puts the first button at start and the last at end; 0 to 90 degrees with 3 buttons
            // gives a step of 45 degrees.
            angleStep = (endAngle - startAngle) / (buttonCount - 1);
            adjustStep(endAngle, buttonCount);
        }
    }

    public int getMoveX(int hudDistance, int currentCount) {
        double angle = angleAt(currentCount);
        //when sub menu button overlap fill menu button
        if (angleStep == 0) {
            return (int) (Math.cos(angle) * hudDistance) * currentCount;
        }
        return (int) (Math.cos(angle) * hudDistance);
    }

    public int getMoveY(int hudDistance, int currentCount) {
        double angle = angleAt(currentCount);
        //when sub menu button overlap fill menu button
        if (angleStep == 0) {
            return (int) (Math.sin(angle) * hudDistance) * currentCount;
        }
        return (int) (Math.sin(angle) * hudDistance);
    }

    private void adjustStep(double endAngle, int buttonCount) {
        boolean couldBeEqual = !sameAngles && startAngle == endAngle;
        if (couldBeEqual) {
            // a full circle: spread the buttons evenly around it
            double step = Math.PI * 2 / buttonCount;
            if (angleStep < 0) {
                angleStep = -step;
            } else {
                angleStep = step;
            }
        }
    }

    private double angleAt(int index) {
        // Index 1 maps to startAngle and index n to startAngle plus (n - 1) steps.
        return startAngle + (index - 1) * angleStep;
    }
}
