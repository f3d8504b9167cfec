/*
 * Holds one navigation entry: a display title, an icon resource id and a tag string.
 */
package app.course.model;

public class CourseItem {
    public String title;
    public int iconRes;
    public String tag;

    public CourseItem(String title, int iconRes, String tag) {
        this.title = title;
        this.iconRes = iconRes;
        this.tag = tag;
    }
}
