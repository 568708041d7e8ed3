/*
 * Data record that can be filled three ways: by Gson through the @SerializedName keys, by parse
 * from an org.json object, or through the setters. The key constants are shared by the
 * annotations, parse and toJson, so each field has one wire name on all three paths. parse fills
 * an existing instance in place, and toJson writes every field back.
 */
package com.obvalia.image;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LvInfo implements Serializable {
    /**
     * Changing a constant renames the key for Gson, parse and toJson together; annotation values
     * must be compile-time constants like these.
     */
    private static final String ID="id";
    private static final String CEILING="ceiling";
    private static final String FLOOR="floor";
    private static final String TITLE="title";
    private static final String PICTINY="pictiny";
    private static final String PICTINY_WIDTH="pictiny_width";
    private static final String PICTINY_HEIGHT="pictiny_height";
    private static final String TEXT="text";
    private static final String PIC="pic";
    private static final String ROUTE="route";
    private static final String STATUS="status";

    /**
     * The Java names pictinyWidth and pictinyHeight differ from their wire keys, so Gson maps
     * those two only through the annotations.
     */
    @SerializedName(ID) private long id;
    @SerializedName(CEILING) private long ceiling;
    @SerializedName(FLOOR) private long floor;
    @SerializedName(TEXT) private String text;
    @SerializedName(PIC) private String pic;
    @SerializedName(ROUTE) private String route;
    @SerializedName(TITLE) private String title;
    @SerializedName(PICTINY) private String pictiny;
    @SerializedName(STATUS) private int status;
    @SerializedName(PICTINY_WIDTH) private int pictinyWidth;
    @SerializedName(PICTINY_HEIGHT) private int pictinyHeight;


    public long getCeiling() {
        return ceiling;
    }

    public long getFloor() {
        return floor;
    }

    public long getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getPictiny() {
        return pictiny;
    }

    public int getPictinyHeight() {
        return pictinyHeight;
    }

    public int getPictinyWidth() {
        return pictinyWidth;
    }

    public String getRoute() {
        return route;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null input returns this unchanged, unlike InnerPhoto.parse, which returns null. Otherwise
     * every field is overwritten, and missing keys give 0 or "".
     */
    public LvInfo parse(JSONObject json) {
        if(json==null){
            return this;
        }
        id=json.optLong(ID);
        ceiling=json.optLong(CEILING);
        floor=json.optLong(FLOOR);
        title=json.optString(TITLE);
        text=json.optString(TEXT);
        pic=json.optString(PIC);
        // status and the tiny sizes default to 0 when the key is absent or cannot be read as a
        // number.
        status=json.optInt(STATUS,0);
        pictiny=json.optString(PICTINY);
        pictinyWidth=json.optInt(PICTINY_WIDTH,0);
        pictinyHeight=json.optInt(PICTINY_HEIGHT,0);
        route=json.optString(ROUTE);
        return this;
    }

    public void setCeiling(long ceiling) {
        this.ceiling = ceiling;
    }

    public void setFloor(long floor) {
        this.floor = floor;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPictiny(String pictiny) {
        this.pictiny = pictiny;
    }

    public void setPictinyHeight(int pictinyHeight) {
        this.pictinyHeight = pictinyHeight;
    }

    public void setPictinyWidth(int pictinyWidth) {
        this.pictinyWidth = pictinyWidth;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Writes all eleven keys, but a null string field is dropped because put with null removes the
     * key. Output after parse therefore carries every key, while a hand-built instance may not.
     */
    public JSONObject toJson(){
        JSONObject json=new JSONObject();
        try {
            json.put(ID,id);
            json.put(CEILING,ceiling);
            json.put(FLOOR,floor);
            json.put(TITLE,title);
            json.put(TEXT,text);
            json.put(PIC,pic);
            json.put(STATUS,status);
            json.put(PICTINY,pictiny);
            json.put(PICTINY_WIDTH,pictinyWidth);
            json.put(PICTINY_HEIGHT,pictinyHeight);
            json.put(ROUTE,route);
        } catch (JSONException e) {
            return null;
        }
        return json;
    }
}
