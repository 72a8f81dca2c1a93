package app.adapters;

import lms.ptcll.ptcllmsapp.PojoClasses.CourseListData;

/**
 * One course card: its name, tag and icon.
 */
public class Course {

    /**
     * Holds the course's name, its tags (as one string) and its icon URL, as the card shows them.
     */
    public final String name, tag, imageUrl;

    /**
     * The card uses the course icon; the cover photo is kept apart, in MainActivity.photoUrls.
     */
    public Course(CourseListData data) {
        name = data.getName();
        tag = data.getTags();
        imageUrl = data.getCourseIcon();
    }
}
