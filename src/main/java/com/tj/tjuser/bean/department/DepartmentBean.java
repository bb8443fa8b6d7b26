/*
 * Maps the department-list answer for Gson, which fills the fields by reflection. Only getters
 * exist, and suc and message have no field, so Gson skips them.
 */
package com.tj.tjuser.bean.department;

import java.util.List;

/**
 * The answer of v1/getDepartmentList (read with Gson): {"suc":1,"message":..,"data":{"list":[units]}}.
 */
public class DepartmentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DepartmentListBean> list;

        public List<DepartmentListBean> getList() {
            return list;
        }
    }
}
