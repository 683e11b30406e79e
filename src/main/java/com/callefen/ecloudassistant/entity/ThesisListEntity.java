/*
 * Wraps a list of paper records in PaperItem; getPaperItem returns that same list reference, or
 * null until it is set.
 */
package com.callefen.ecloudassistant.entity;

import java.util.List;

/**
 * 论文列表
 */
public class ThesisListEntity {
    private List<ThesisDetialEntity> PaperItem;

    public List<ThesisDetialEntity> getPaperItem() {
        return PaperItem;
    }

    public void setPaperItem(List<ThesisDetialEntity> paperItem) {
        PaperItem = paperItem;
    }
}
