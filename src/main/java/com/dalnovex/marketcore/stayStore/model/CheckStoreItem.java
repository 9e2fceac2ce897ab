/*
 * Holds one store record decoded by Gson. Each field has a @SerializedName key equal to its own
 * name, so Gson fills the fields straight from the JSON keys, and the getters and setters only
 * read or assign them. Every value except avatar is a String, including ids, coordinates, times
 * and licence dates, so callers parse numbers or dates themselves. Nothing here validates,
 * converts or copies a value, and a key missing from the JSON leaves its field null.
 */
package com.dalnovex.marketcore.stayStore.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.common.AvatarItem;
import com.dalnovex.marketcore.entity.common.BaseEntity;

public class CheckStoreItem extends BaseEntity {

    /**
     * Like city_id, province_id, state_id and store_id below, this id is kept as a String, so
     * comparisons must use equals rather than numeric checks, and "07" and "7" count as different
     * values.
     */
    @SerializedName("area_id")
    private String area_id;//	区域ID
    @SerializedName("area_info")
    private String area_info;// 地区内容
    /**
     * Stored exactly as the server sends it; no date parsing happens in this class, so any
     * ordering against updatetime or bindtime needs the caller to parse first.
     */
    @SerializedName("createtime")
    private String createtime;//	商家提交时间
    @SerializedName("city_id")
    private String city_id;//	城市ID
    @SerializedName("state_id")
    private String state_id;//	街道ID
    @SerializedName("licence_address")
    private String licence_address;// 营业执照地址
    @SerializedName("description")
    private String description;// 店铺介绍
    @SerializedName("servers")
    private String servers;// 驻留服务
    @SerializedName("parks")
    private String parks;// 停车服务
    @SerializedName("name")
    private String name;// 门店名称
    /**
     * One String rather than a list, so this class does no splitting into separate images.
     */
    @SerializedName("licence_images")
    private String licence_images;//营业执照照片
    /**
     * Latitude and longitude both arrive as strings; Double.parseDouble throws
     * NumberFormatException on an empty value and NullPointerException on null, so guard both
     * before any distance math.
     */
    @SerializedName("lat")
    private String lat;//	门店纬度
    @SerializedName("lng")
    private String lng;//	门店经度
    @SerializedName("contacts_tel")
    private String contacts_tel;//	联系电话
    @SerializedName("consulttel")
    private String consulttel;//	咨询电话
    @SerializedName("province_id")
    private String province_id;//	省份ID
    @SerializedName("store_id")
    private String store_id;//	门店ID
    /**
     * Paired with licence_start further down; both are raw strings, so checking that start comes
     * before end means parsing both first.
     */
    @SerializedName("licence_end")
    private String licence_end;//营业执照到期时间
    /**
     * The only field that is not a String: Gson builds an AvatarItem from the nested JSON object
     * under "avatar", and a JSON null or missing key leaves it null.
     */
    @SerializedName("avatar")
    private AvatarItem avatar;
    @SerializedName("member_id")
    private String member_id;//管理员ID
    @SerializedName("join_id")
    private String join_id;//入驻ID
    @SerializedName("bindtime")
    private String bindtime;//	绑定时间
    @SerializedName("contacts_phone")
    private String contacts_phone;//入驻申请人电话
    @SerializedName("sc_id")
    private String sc_id;//店铺分类ID
    @SerializedName("address")
    private String address;//入驻申请人详细地址
    @SerializedName("sc_name")
    private String sc_name;// 店铺类型名字
    @SerializedName("licence_number")
    private String licence_number;// 营业执照编号
    @SerializedName("worktime")
    private String worktime;//营业时间
    @SerializedName("contacts_wx")
    private String contacts_wx;//入驻申请人微信
    @SerializedName("contacts_name")
    private String contacts_name;//入驻申请人名字
    /**
     * The fields from here down have no notes of their own; each is filled from the JSON key of
     * the same name and is otherwise left untouched.
     */
    @SerializedName("selltel")
    private String selltel;
    @SerializedName("servetel")
    private String servetel;
    @SerializedName("licence_person")
    private String licence_person;
    @SerializedName("updatetime")
    private String updatetime;
    @SerializedName("contacts_qq")
    private String contacts_qq;
    @SerializedName("location")
    private String location;
    /**
     * A separate key from member_id above; the two are stored independently and never compared or
     * synced in this class.
     */
    @SerializedName("b_member_id")
    private String b_member_id;
    @SerializedName("state")
    private String state;//店铺状态
    @SerializedName("traffics")
    private String traffics;
    @SerializedName("contacts_email")
    private String contacts_email;
    @SerializedName("sphere")
    private String sphere;
    @SerializedName("licence_start")
    private String licence_start;
    @SerializedName("guides")
    private String guides;


    /**
     * The getter and setter pairs below are plain field access with no null checks or defaults,
     * and they do not follow the order of the field declarations, so look a pair up by its name.
     */
    public String getSelltel() {
        return selltel;
    }

    public void setSelltel(String selltel) {
        this.selltel = selltel;
    }

    public String getServetel() {
        return servetel;
    }

    public void setServetel(String servetel) {
        this.servetel = servetel;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getLicence_person() {
        return licence_person;
    }

    public void setLicence_person(String licence_person) {
        this.licence_person = licence_person;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getContacts_qq() {
        return contacts_qq;
    }

    public void setContacts_qq(String contacts_qq) {
        this.contacts_qq = contacts_qq;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getB_member_id() {
        return b_member_id;
    }

    public void setB_member_id(String b_member_id) {
        this.b_member_id = b_member_id;
    }

    /**
     * Returns the raw status string; this class gives no meaning to any of its values.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTraffics() {
        return traffics;
    }

    public void setTraffics(String traffics) {
        this.traffics = traffics;
    }

    public String getContacts_email() {
        return contacts_email;
    }

    public void setContacts_email(String contacts_email) {
        this.contacts_email = contacts_email;
    }

    public String getSphere() {
        return sphere;
    }

    public void setSphere(String sphere) {
        this.sphere = sphere;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLicence_start() {
        return licence_start;
    }

    public void setLicence_start(String licence_start) {
        this.licence_start = licence_start;
    }

    public String getGuides() {
        return guides;
    }

    public void setGuides(String guides) {
        this.guides = guides;
    }

    public String getArea_info() {
        return area_info;
    }

    public void setArea_info(String area_info) {
        this.area_info = area_info;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getState_id() {
        return state_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public String getLicence_address() {
        return licence_address;
    }

    public void setLicence_address(String licence_address) {
        this.licence_address = licence_address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getServers() {
        return servers;
    }

    public void setServers(String servers) {
        this.servers = servers;
    }

    public String getParks() {
        return parks;
    }

    public void setParks(String parks) {
        this.parks = parks;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLicence_images() {
        return licence_images;
    }

    public void setLicence_images(String licence_images) {
        this.licence_images = licence_images;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getContacts_tel() {
        return contacts_tel;
    }

    public void setContacts_tel(String contacts_tel) {
        this.contacts_tel = contacts_tel;
    }

    public String getConsulttel() {
        return consulttel;
    }

    public void setConsulttel(String consulttel) {
        this.consulttel = consulttel;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getLicence_end() {
        return licence_end;
    }

    public void setLicence_end(String licence_end) {
        this.licence_end = licence_end;
    }

    /**
     * Returns the same AvatarItem reference that Gson stored, so changes made through the returned
     * object alter this item's avatar.
     */
    public AvatarItem getAvatar() {
        return avatar;
    }

    public void setAvatar(AvatarItem avatar) {
        this.avatar = avatar;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getJoin_id() {
        return join_id;
    }

    public void setJoin_id(String join_id) {
        this.join_id = join_id;
    }

    public String getBindtime() {
        return bindtime;
    }

    public void setBindtime(String bindtime) {
        this.bindtime = bindtime;
    }

    public String getContacts_phone() {
        return contacts_phone;
    }

    public void setContacts_phone(String contacts_phone) {
        this.contacts_phone = contacts_phone;
    }

    public String getSc_id() {
        return sc_id;
    }

    public void setSc_id(String sc_id) {
        this.sc_id = sc_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSc_name() {
        return sc_name;
    }

    public void setSc_name(String sc_name) {
        this.sc_name = sc_name;
    }

    public String getLicence_number() {
        return licence_number;
    }

    public void setLicence_number(String licence_number) {
        this.licence_number = licence_number;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getContacts_wx() {
        return contacts_wx;
    }

    public void setContacts_wx(String contacts_wx) {
        this.contacts_wx = contacts_wx;
    }

    public String getContacts_name() {
        return contacts_name;
    }

    public void setContacts_name(String contacts_name) {
        this.contacts_name = contacts_name;
    }


}
