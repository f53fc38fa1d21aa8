// Stand-in for the Gensee live SDK's PingEntity (com.gensee.entity): not served. One server room
// (IDC) a viewer can switch to.
package com.gensee.entity;

public class PingEntity {
    private final String code;
    private final String name;
    private final String description;
    private final String idcId;

    public PingEntity(String code, String name, String description, String idcId) {
        this.code = code;
        this.name = name;
        this.description = description;
        this.idcId = idcId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIdcId() {
        return idcId;
    }
}
