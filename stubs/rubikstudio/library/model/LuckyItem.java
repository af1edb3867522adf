/*
 * Stand-in for the LuckyWheel library (rubikstudio.library), which no registry here serves: one slot
 * of the wheel.
 */
package rubikstudio.library.model;

public class LuckyItem {
    public String topText;
    public String secondaryText;
    public int secondaryTextOrientation;
    public int icon;
    public int color;
    public int winningValue;
}
