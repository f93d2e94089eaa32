/*
 * A mutable record of one room entry, with private fields and a getter and setter for each, where
 * no setter checks or converts its value. Times and stream addresses stay as strings, and counts,
 * status and ids as ints, so any parsing or formatting is left to the caller.
 */
package com.ralvotro.ytt.bean.live_bean;

//回放列表bean
public class RoomBean {
    private int id;
    private String desc;
    /**
     * channel and type are plain ints with no range check.
     */
    private int channel;
    private String coverUrl;
    private String name;
    private String shareUrl;
    /**
     * Held as a bare int, and this class defines no named values for it, so any int is stored as
     * given.
     */
    private int liveStatus;
    /**
     * previewTime, startTime and endTime are stored as text with no parsing, so nothing here
     * checks their format or that endTime comes after startTime.
     */
    private String previewTime;
    private int type;
    /**
     * simuPopularity, peekConcurrentUsers and popularity are three separate ints, none derived
     * from another, and the setters accept negative values.
     */
    private int simuPopularity;
    private int peekConcurrentUsers;
    private int popularity;
    /**
     * salesmanId and salesmanName are set independently, so nothing keeps them pointing at the
     * same salesman.
     */
    private int salesmanId;
    /**
     * roomNumber is text while id is an int, so the two are not interchangeable.
     */
    private String roomNumber;
    /**
     * rtmpUrl, flvUrl, hlsUrl and udpUrl each hold one playback address, and any of them is null
     * if never set.
     */
    private String rtmpUrl;
    private String flvUrl;
    private String hlsUrl;
    private String udpUrl;
    private String endTime;
    private String startTime;
    private String salesmanName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getPreviewTime() {
        return previewTime;
    }

    public void setPreviewTime(String previewTime) {
        this.previewTime = previewTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSimuPopularity() {
        return simuPopularity;
    }

    public void setSimuPopularity(int simuPopularity) {
        this.simuPopularity = simuPopularity;
    }

    public int getPeekConcurrentUsers() {
        return peekConcurrentUsers;
    }

    public void setPeekConcurrentUsers(int peekConcurrentUsers) {
        this.peekConcurrentUsers = peekConcurrentUsers;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public int getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(int salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public String getFlvUrl() {
        return flvUrl;
    }

    public void setFlvUrl(String flvUrl) {
        this.flvUrl = flvUrl;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public String getUdpUrl() {
        return udpUrl;
    }

    public void setUdpUrl(String udpUrl) {
        this.udpUrl = udpUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }
}
