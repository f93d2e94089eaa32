/*
 * Describes one block in a nested structure. A unit can hold products in items, flash-sale results
 * in flashItems and child units in subTopic, and each child is another HomeUnit. Two sets of
 * paging counters are kept, one for the unit's own listing and one prefixed with topic, all plain
 * ints with no relation enforced among them. Fields are private and reached through getters and
 * setters that store and return list references without copying.
 */
package com.ralvotro.ytt.bean.common;

import java.util.ArrayList;
import java.util.List;

public class HomeUnit {
    private String desc;
    /**
     * 新品特卖独有的icon
     */
    private String icon;
    /**
     * 或分类id，或专题id
     */
    private int id;
    /**
     * Both are plain strings with separate accessors.
     */
    private String img, name;
    /**
     * 新品特卖独有的图标
     */
    private int newTab;
    /**
     * Held as a string, unlike the other paging fields, which are ints.
     */
    private String page;
    /**
     * Counters for the unit's own listing; nothing keeps totalPage consistent with totalCount and
     * pageSize.
     */
    private int pageSize, pageable, totalCount, totalPage;
    /**
     * 标题背景，或者长按背景
     */
    private String position;
    /**
     * 标题标题，或者长按标题
     */
    private String title, url;
    /**
     * 标题的级别，-1为一级模块，1为二级模块，0为商品
     */
    private int level, parentId, topicPageSize, topicPageable;
    /**
     * Second half of the topic-prefixed counters, set independently of totalCount and totalPage.
     */
    private int topicTotalCount, topicTotalPage;
    /**
     * 少数模块会有提前放置好的商品
     */
    private List<HomeItem> items = new ArrayList<>();
    /**
     * 新品特卖独有的
     */
    private List<SeckillItem.TypeResult> flashItems = new ArrayList<>();
    /**
     * The constructor gives it an empty list, and items and flashItems get empty lists from their
     * initializers, so all three are non-null until a setter passes null.
     */
    private List<HomeUnit> subTopic;

    public HomeUnit() {
        subTopic = new ArrayList<>();
    }

    public String getDesc() {
        return desc;
    }

    public List<SeckillItem.TypeResult> getFlashItems() {
        return flashItems;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * Returns the live list; adding to it changes this unit.
     */
    public List<HomeItem> getItems() {
        return items;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getNewTab() {
        return newTab;
    }

    public String getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageable() {
        return pageable;
    }

    public int getParentId() {
        return parentId;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Returns the live child list; code walking the tree recurses through each child's
     * getSubTopic.
     */
    public List<HomeUnit> getSubTopic() {
        return subTopic;
    }

    public String getTitle() {
        return title;
    }

    public int getTopicPageSize() {
        return topicPageSize;
    }

    public int getTopicPageable() {
        return topicPageable;
    }

    public int getTopicTotalCount() {
        return topicTotalCount;
    }

    public int getTopicTotalPage() {
        return topicTotalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Stores the reference as given; passing null makes getFlashItems return null.
     */
    public void setFlashItems(List<SeckillItem.TypeResult> flashItems) {
        this.flashItems = flashItems;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Replaces the list reference without copying; null is accepted.
     */
    public void setItems(List<HomeItem> items) {
        this.items = items;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewTab(int newTab) {
        this.newTab = newTab;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageable(int pageable) {
        this.pageable = pageable;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Passing null makes getSubTopic return null, so code walking the tree must then handle a
     * missing child list.
     */
    public void setSubTopic(List<HomeUnit> subTopic) {
        this.subTopic = subTopic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicPageSize(int topicPageSize) {
        this.topicPageSize = topicPageSize;
    }

    public void setTopicPageable(int topicPageable) {
        this.topicPageable = topicPageable;
    }

    public void setTopicTotalCount(int topicTotalCount) {
        this.topicTotalCount = topicTotalCount;
    }

    public void setTopicTotalPage(int topicTotalPage) {
        this.topicTotalPage = topicTotalPage;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
