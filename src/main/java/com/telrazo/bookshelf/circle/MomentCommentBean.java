/*
 * Pairs a list of CommentBean entries with an integer comment count. The two are set
 * independently, so the count need not equal the list size, and the list stays null until it is
 * assigned.
 */
package com.telrazo.bookshelf.circle;

import java.util.List;

public class MomentCommentBean {

    private List<CommentBean> list;
    private int comment_num;

    public List<CommentBean> getList() {
        return list;
    }


    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }

}
