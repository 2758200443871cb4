/*
 * Carries a comment on an order: space id, order id, integer score, text, picture address list and
 * time string. All of these pass through plain accessors with no checks, so any score value is
 * stored as given.
 */
package framework.model.Orders;

import java.io.Serializable;
import java.util.List;

public class CreateCommentModel implements Serializable {
	/**
	 * 订单评论（支持图片）
	 */
	private static final long serialVersionUID = 1L;
	private int SpaceId;
	private String OrderId;
	private int Score;
	private String Comment;
	/**
	 * The pictures' addresses.
	 */
	private List<String> Pics;
	private String CommentTime;
	
	public int getSpaceId() {
		return SpaceId;
	}
	public void setSpaceId(int spaceId) {
		SpaceId = spaceId;
	}
	public String getOrderId() {
		return OrderId;
	}
	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
	public int getScore() {
		return Score;
	}
	public void setScore(int score) {
		Score = score;
	}
	/**
	 * Returns the stored list reference itself, so changes made through it show in this object; it
	 * is null until setPics is called.
	 */
	public List<String> getPics() {
		return Pics;
	}
	public void setPics(List<String> pics) {
		Pics = pics;
	}
	public String getCommentTime() {
		return CommentTime;
	}
	public void setCommentTime(String commentTime) {
		CommentTime = commentTime;
	}
	public String getComment() {
		return Comment;
	}
	public void setComment(String comment) {
		Comment = comment;
	}
}
