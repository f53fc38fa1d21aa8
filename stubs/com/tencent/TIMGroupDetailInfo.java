// Stand-in for Tencent IM's TIMGroupDetailInfo (com.tencent): the served imsdk uses other
// packages. The details of one chat group, as TIMGroupManager knows them.
package com.tencent;

public class TIMGroupDetailInfo {
    private final String groupId;
    private final long memberNum;

    TIMGroupDetailInfo(String groupId, long memberNum) {
        this.groupId = groupId;
        this.memberNum = memberNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getMemberNum() {
        return memberNum;
    }
}
