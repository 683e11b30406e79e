package com.callefen.ecloudassistant.entity;

import java.util.List;

/**
 * 检查/检验项目分组：one class of projects (projectName) with its items, whether the group is the
 * chosen one and how many of its items are chosen.
 */
public class ProjectEntity {

    private String projectName;
    /**
     * The group's flag and its items' flags are separate. Setting one here never changes the
     * others.
     */
    private boolean select;
    /**
     * This count is stored, not worked out from childList. Whoever flips an item's select must
     * update it too, or the shown count and the ticked items drift apart.
     */
    private int childSelectCount;
    /**
     * This stays null until setChildList is called; nothing here creates the list.
     */
    private List<ProjectChildEntity> childList;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getChildSelectCount() {
        return childSelectCount;
    }

    public void setChildSelectCount(int childSelectCount) {
        this.childSelectCount = childSelectCount;
    }

    public List<ProjectChildEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<ProjectChildEntity> childList) {
        this.childList = childList;
    }

    /**
     * One project as the server lists it (code, name, code_class, code_type "检查" or "检验"), with
     * what the screen adds: type (0 检查, 1 检验), whether it is chosen, and the exam description.
     */
    public static class ProjectChildEntity {

        private String code;
        private String name;
        private String code_class;
        /**
         * code_type has no setter and comes only from the server. type is the screen's 0/1 for the
         * same thing and is not derived from code_type here, so the screen must keep the two in
         * step.
         */
        private String code_type;
        private int type;
        private boolean select;
        private String jianChaDesc;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode_class() {
            return code_class;
        }

        public void setCode_class(String code_class) {
            this.code_class = code_class;
        }

        public String getCode_type() {
            return code_type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getJianChaDesc() {
            return jianChaDesc;
        }

        public void setJianChaDesc(String jianChaDesc) {
            this.jianChaDesc = jianChaDesc;
        }
    }
}
