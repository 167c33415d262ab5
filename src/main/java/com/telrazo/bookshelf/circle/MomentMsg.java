/*
 * Describes one notification record and turns its posi code into display text. getShowMsg puts the
 * nickname in front of a fixed phrase. getShowMsgHtmlnoNick returns the phrase alone, the comment
 * text, or a gift line that contains an HTML font tag. Both builders read posi, nickname, comments
 * and grab_name as they stand at call time. The other members are plain getters and setters.
 */
package com.telrazo.bookshelf.circle;

public class MomentMsg {

    private String id;
    private String authid;
    private String uid;
    private String ouid;
    private String type;
    /**
     * Starts as the empty string, so on a fresh object the text builders' posi.equals calls return
     * "" instead of throwing. After setPosi(null), they throw NullPointerException.
     */
    private String posi = "";
    private String content;
    private String mine_type;
    private String comments;
    private String grab_id;
    private String grab_nb;
    private String init_time;
    private String time_desc;
    private String avatar;
    private String nickname;
    private String grab_name;
    private String is_read;


    /**
     * Matches posi exactly: 1 means liked your comment, 2 liked your work, 3 commented on your
     * work, 4 tipped your work, 5 replied to you. Any other value, such as "6", returns "". String
     * concatenation turns a null nickname into the text null, so posi "5" with a null nickname
     * yields null followed by the reply phrase.
     */
    public String getShowMsg() {
        if (posi.equals("1")) {
            return nickname + "赞了你的评论";
        } else if (posi.equals("2")) {
            return nickname + "赞了你的作品";
        } else if (posi.equals("3")) {
            return nickname + "评论了你的作品";
        } else if (posi.equals("4")) {
            return nickname + "打赏了你的作品";
        }else if (posi.equals("5")){
            return nickname + "回复了你";
        }
        return "";
    }

    /**
     * Codes 3 and 5 share one branch here and return the comments field itself, which may be null.
     * Code 4 builds a gift sentence with the count fixed at 1 and grab_name inside a font tag. The
     * tag only takes effect if the caller renders the string as HTML.
     */
    public String getShowMsgHtmlnoNick() {
        if (posi.equals("1")) {
            return  "赞了你的评论";
        } else if (posi.equals("2")) {
            return "赞了你的作品";
        } else if (posi.equals("3") || posi.equals("5")) {
            return  comments;
        } else if (posi.equals("4")) {
            return "送了 <font color='#F3455B'> 1个" + grab_name + "</font> 给你";
        }
        return "";
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthid() {
        return authid;
    }

    public void setAuthid(String authid) {
        this.authid = authid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOuid() {
        return ouid;
    }

    public void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPosi() {
        return posi;
    }

    public void setPosi(String posi) {
        this.posi = posi;
    }

    public String getMine_type() {
        return mine_type;
    }

    public void setMine_type(String mine_type) {
        this.mine_type = mine_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getGrab_id() {
        return grab_id;
    }

    public void setGrab_id(String grab_id) {
        this.grab_id = grab_id;
    }

    public String getGrab_nb() {
        return grab_nb;
    }

    public void setGrab_nb(String grab_nb) {
        this.grab_nb = grab_nb;
    }

    public String getInit_time() {
        return init_time;
    }

    public void setInit_time(String init_time) {
        this.init_time = init_time;
    }

    public String getTime_desc() {
        return time_desc;
    }

    public void setTime_desc(String time_desc) {
        this.time_desc = time_desc;
    }

    public String getGrab_name() {
        return grab_name;
    }

    public void setGrab_name(String grab_name) {
        this.grab_name = grab_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
