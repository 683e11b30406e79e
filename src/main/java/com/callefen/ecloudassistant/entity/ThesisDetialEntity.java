/*
 * Holds one paper record as a flat bean: every descriptive field is a String with a plain getter
 * and setter, and two SpannableString fields carry styled display text that the caller builds and
 * assigns. No getter trims, converts or null-checks, so each value comes back exactly as it was
 * set, or null if it never was. Numeric-looking values such as counts, pages, volume and year must
 * be parsed by the caller before any arithmetic or ordering. The plain text fields and their
 * spannable counterparts are stored separately, and setting one never updates the other.
 */
package com.callefen.ecloudassistant.entity;

import android.text.SpannableString;

/**
 * 论文详情实体类
 */
public class ThesisDetialEntity {

    private String abstract_cn;//中文摘要
    private String abstract_en;//英文摘要
    private String authors;//中文作者
    private String authors_en;//英文作者
    private String authors_info;//中文作者简介
    private String caj_url;//caj下载路径
    /**
     * Held as text rather than a number, so a count must be parsed before arithmetic; sorting the
     * raw strings would put "9" after "12" because String comparison goes character by character.
     */
    private String citation_frequency;//被引次数
    private String classification_codes;
    /**
     * No values are enforced here: any string or null can be stored, so code comparing against the
     * documented states must also cope with null and with anything else the source sends.
     */
    private String collect_state;//是否已加收藏 0未收藏  1已收藏
    private String conference_name;//中文会议名（会议论文）
    private String conference_place;//会议地点
    private String conference_time;//会议时间
    private String create_time;//创建时间
    private String detail_url;//详情页面
    private String download_frequency;//下载次数
    /**
     * Set independently of authors, so the two can disagree; nothing in this class derives the
     * first author from the full author string.
     */
    private String first_author;
    private String foundation;//中文基金项目
    private String hospital_knowledge_index;//院内知识点编号
    private String hospital_knowledge_name;//院内知识点
    private String hospital_name;//医疗机构名称
    /**
     * No null or uniqueness check exists in this class; whatever string is set is returned as is.
     */
    private String id;//论文ID
    private String issue;//期次
    private String journal_title_cn;//中文期刊名全称
    private String journal_title_en;//英文期刊名全称
    private String keyword_cn;//中文关键字
    private String keyword_en;//英文关键字
    private String online_read;//是否有在线阅读
    private String organization;//中文工作单位
    /**
     * pages, volume, issue and year are all Strings, so range checks or numeric ordering on them
     * need parsing first.
     */
    private String pages;//页数
    private String pdf_url;//pdf下载路径
    private String publish_time;//出版时间
    private String source_database;//来源数据库
    private String source_title;//来源标题
    private String subject_cn;//中文专辑/学科
    private String subject_en;//英文专辑/学科
    private String teacher;//导师
    private String title;//中文标题
    private String volume;//卷
    private String year;//年度

    /**
     * Not computed from title; it stays null until the caller builds a styled copy and assigns it
     * with setTitleSpannable.
     */
    private SpannableString titleSpannable;//用于标题搜索高亮
    /**
     * Likewise not derived from abstract_cn or abstract_en; it keeps whatever the caller last
     * assigned, or null if nothing was.
     */
    private SpannableString summarySpannable;//用于摘要搜索高亮

    public String getAbstract_cn() {
        return abstract_cn;
    }

    public void setAbstract_cn(String abstract_cn) {
        this.abstract_cn = abstract_cn;
    }

    public String getAbstract_en() {
        return abstract_en;
    }

    public void setAbstract_en(String abstract_en) {
        this.abstract_en = abstract_en;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public String getAuthors_en() {
        return authors_en;
    }

    public void setAuthors_en(String authors_en) {
        this.authors_en = authors_en;
    }

    public String getAuthors_info() {
        return authors_info;
    }

    public void setAuthors_info(String authors_info) {
        this.authors_info = authors_info;
    }

    /**
     * Returned unchecked; it is null when the record was built without this link, so callers must
     * test it before opening or downloading anything.
     */
    public String getCaj_url() {
        return caj_url;
    }

    public void setCaj_url(String caj_url) {
        this.caj_url = caj_url;
    }

    /**
     * Example: a stored value of "35" needs Integer.parseInt before it can be compared with
     * another count; a null or empty value would make parseInt throw, so callers must handle those
     * cases first.
     */
    public String getCitation_frequency() {
        return citation_frequency;
    }

    public void setCitation_frequency(String citation_frequency) {
        this.citation_frequency = citation_frequency;
    }

    public String getClassification_codes() {
        return classification_codes;
    }

    public void setClassification_codes(String classification_codes) {
        this.classification_codes = classification_codes;
    }

    /**
     * Returns the raw string, or null when it was never set, so a test written as
     * "1".equals(getCollect_state()) avoids a NullPointerException on records without this field.
     */
    public String getCollect_state() {
        return collect_state;
    }

    public void setCollect_state(String collect_state) {
        this.collect_state = collect_state;
    }

    public String getConference_name() {
        return conference_name;
    }

    public void setConference_name(String conference_name) {
        this.conference_name = conference_name;
    }

    public String getConference_place() {
        return conference_place;
    }

    public void setConference_place(String conference_place) {
        this.conference_place = conference_place;
    }

    public String getConference_time() {
        return conference_time;
    }

    public void setConference_time(String conference_time) {
        this.conference_time = conference_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getDownload_frequency() {
        return download_frequency;
    }

    public void setDownload_frequency(String download_frequency) {
        this.download_frequency = download_frequency;
    }

    public String getFirst_author() {
        return first_author;
    }

    public void setFirst_author(String first_author) {
        this.first_author = first_author;
    }

    public String getFoundation() {
        return foundation;
    }

    public void setFoundation(String foundation) {
        this.foundation = foundation;
    }

    public String getHospital_knowledge_index() {
        return hospital_knowledge_index;
    }

    public void setHospital_knowledge_index(String hospital_knowledge_index) {
        this.hospital_knowledge_index = hospital_knowledge_index;
    }

    public String getHospital_knowledge_name() {
        return hospital_knowledge_name;
    }

    public void setHospital_knowledge_name(String hospital_knowledge_name) {
        this.hospital_knowledge_name = hospital_knowledge_name;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getJournal_title_cn() {
        return journal_title_cn;
    }

    public void setJournal_title_cn(String journal_title_cn) {
        this.journal_title_cn = journal_title_cn;
    }

    public String getJournal_title_en() {
        return journal_title_en;
    }

    public void setJournal_title_en(String journal_title_en) {
        this.journal_title_en = journal_title_en;
    }

    public String getKeyword_cn() {
        return keyword_cn;
    }

    public void setKeyword_cn(String keyword_cn) {
        this.keyword_cn = keyword_cn;
    }

    public String getKeyword_en() {
        return keyword_en;
    }

    public void setKeyword_en(String keyword_en) {
        this.keyword_en = keyword_en;
    }

    public String getOnline_read() {
        return online_read;
    }

    public void setOnline_read(String online_read) {
        this.online_read = online_read;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public String getPdf_url() {
        return pdf_url;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getSource_database() {
        return source_database;
    }

    public void setSource_database(String source_database) {
        this.source_database = source_database;
    }

    public String getSource_title() {
        return source_title;
    }

    public void setSource_title(String source_title) {
        this.source_title = source_title;
    }

    public String getSubject_cn() {
        return subject_cn;
    }

    public void setSubject_cn(String subject_cn) {
        this.subject_cn = subject_cn;
    }

    public String getSubject_en() {
        return subject_en;
    }

    public void setSubject_en(String subject_en) {
        this.subject_en = subject_en;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Replaces only the plain title; an earlier titleSpannable is left untouched, so code that
     * reads getTitleSpannable still gets the previous text until that field is replaced too.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public SpannableString getTitleSpannable() {
        return titleSpannable;
    }

    public void setTitleSpannable(SpannableString titleSpannable) {
        this.titleSpannable = titleSpannable;
    }

    public SpannableString getSummarySpannable() {
        return summarySpannable;
    }

    public void setSummarySpannable(SpannableString summarySpannable) {
        this.summarySpannable = summarySpannable;
    }
}
