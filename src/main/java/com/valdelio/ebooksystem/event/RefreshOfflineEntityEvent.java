/*
 * Identifies one offline item by group, section, lesson and media ids and pairs it with an
 * OfflineEntity.Status value. The constructor sets all five fields at once, and each field has its
 * own getter and setter.
 */
package com.valdelio.ebooksystem.event;

import com.valdelio.ebooksystem.offlineResource.OfflineEntity;

public class RefreshOfflineEntityEvent
{
    private String groupId;
    private String sectionId;
    private String lessonId;
    private String mediaId;
    private OfflineEntity.Status status;


    /**
     * Takes the ids in group, section, lesson, media order; all four are Strings, so swapped
     * arguments still compile without error.
     */
    public RefreshOfflineEntityEvent(String groupId, String sectionId, String lessonId, String mediaId,
                                     OfflineEntity.Status status)
    {
        this.groupId = groupId;
        this.sectionId = sectionId;
        this.lessonId = lessonId;
        this.mediaId = mediaId;
        this.status = status;
    }

    public String getGroupId()
    {
        return groupId;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

    public String getSectionId()
    {
        return sectionId;
    }

    public void setSectionId(String sectionId)
    {
        this.sectionId = sectionId;
    }

    public String getLessonId()
    {
        return lessonId;
    }

    public void setLessonId(String lessonId)
    {
        this.lessonId = lessonId;
    }

    public String getMediaId()
    {
        return mediaId;
    }

    public void setMediaId(String mediaId)
    {
        this.mediaId = mediaId;
    }

    public OfflineEntity.Status getStatus()
    {
        return status;
    }

    /**
     * Every field is mutable, so any code holding the same instance sees a changed status or id at
     * once.
     */
    public void setStatus(OfflineEntity.Status status)
    {
        this.status = status;
    }
}
