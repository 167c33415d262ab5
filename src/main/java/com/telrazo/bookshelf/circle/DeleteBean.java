/*
 * Holds one comment count as text, unlike the int comment_num in MomentCommentBean.
 */
package com.telrazo.bookshelf.circle;

public class DeleteBean {

    private String comment_num;

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

}
