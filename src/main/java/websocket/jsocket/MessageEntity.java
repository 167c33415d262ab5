/*
 * Builds the outgoing command text: an order name plus a flat params object, turned by toString
 * into the JSON the manager sends, for example {"order":"join","params":{"auid":"7"}}. Callers
 * fill only the ParamEntity fields a command needs and must set params before serializing.
 */
package websocket.jsocket;

import org.json.JSONException;
import org.json.JSONObject;

public  class MessageEntity {
    private String order;
    /**
     * Must be set before toString, which reads it without a null check; every sender in the
     * manager sets it.
     */
    private ParamEntity params;

    public MessageEntity(String order) {
        this.order = order;
    }

    public ParamEntity getParams() {
        return params;
    }

    public void setParams(ParamEntity params) {
        this.params = params;
    }

    /**
     * org.json's put removes a key whose value is null, so unset fields are left out instead of
     * written as null. For example, with only auid set, params is {"auid":"7"}.
     */
    @Override
    public String toString() {
        JSONObject root = new JSONObject();
        try {
            root.put("order", order);
            JSONObject param = new JSONObject();
            // A JSONException here skips the remaining fields, but the partial params object is
            // still attached.
            try {
                param.put("auid", params.auid);
                param.put("grabid", params.grabid);
                param.put("num", params.num);
                param.put("v", params.v);
                param.put("order_num", params.order_num);
                param.put("ext", params.ext);
                param.put("uid", params.uid);
                param.put("camp", params.camp);
                param.put("send_auids", params.send_auids);
                param.put("room_uid", params.room_uid);
            }catch (JSONException e) {
                e.printStackTrace();
            }
            root.put("params",param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * All values are strings, including num and v, so they are written as JSON strings rather than
     * numbers.
     */
    static class ParamEntity {
        private String auid;
        private String grabid;
        private String num;
        private String v;
        private String ext;
        private String order_num;
        private String uid;
        private String send_auids;
        private String room_uid;
        private String camp;

        public String getRoom_uid() {
            return room_uid;
        }

        public void setRoom_uid(String room_uid) {
            this.room_uid = room_uid;
        }

        public String getCamp() {
            return camp;
        }

        public void setCamp(String camp) {
            this.camp = camp;
        }

        public String getSend_auids() {
            return send_auids;
        }

        public void setSend_auids(String send_auids) {
            this.send_auids = send_auids;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAuid() {
            return auid;
        }

        public void setAuid(String auid) {
            this.auid = auid;
        }

        public String getGrabid() {
            return grabid;
        }

        public void setGrabid(String grabid) {
            this.grabid = grabid;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }
    }
}
