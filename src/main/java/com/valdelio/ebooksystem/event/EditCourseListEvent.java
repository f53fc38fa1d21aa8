/*
 * Pairs a course-list type with an editing flag; both are fixed by the constructor, since the
 * class has getters but no setters.
 */
package com.valdelio.ebooksystem.event;

import com.valdelio.ebooksystem.ui.myCourse.MyCourseType;

public class EditCourseListEvent
{

    private MyCourseType type;
    private boolean editing;


    public EditCourseListEvent(MyCourseType type, boolean editing)
    {
        this.type = type;
        this.editing = editing;
    }

    public MyCourseType getType()
    {
        return type;
    }

    public boolean isEditing()
    {
        return editing;
    }
}
