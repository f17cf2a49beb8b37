/*
 * Gson model for a named entry with network, rank, value and size. rank is a boxed Integer and
 * stays null when the JSON omits it, so callers must check it before unboxing. rank and size have
 * getters only and are filled only by deserialization.
 */
package com.telnovo.full.models.adunits;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemDetail {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("network")
    @Expose
    private String network;
    @SerializedName("rank")
    @Expose
    private Integer rank;

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    /**
     * val is declared below its own accessors. Gson binds by field and serialized name, so
     * declaration order has no effect on mapping.
     */
    @SerializedName("val")
    @Expose
    private String val;
    @SerializedName("size")
    @Expose
    private String size;

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     *
     * @return
     * The network
     */
    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    /**
     *
     * @return
     * The rank
     */
    public Integer getRank() {
        return rank;
    }


    /**
     *
     * @return
     * The size
     */
    public String getSize() {
        return size;
    }

}
