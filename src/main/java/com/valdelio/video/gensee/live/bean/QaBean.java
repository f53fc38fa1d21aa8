/*
 * Holds one question-and-answer record as plain fields with getters and setters: question and
 * answer times, ids, texts, owner names, a numeric owner id and a cancel flag. Every String getter
 * returns "" when its field is null, and every String setter stores "" in place of null, so
 * callers never receive null text, even for a field that was never set.
 */
package com.valdelio.video.gensee.live.bean;

public class QaBean {
	int questionTime;//提问时间
	int answerTime;//回答时间
	String questionId;//提问id
	String question;//问题
	String questionOwner;//提问所有者
	String answerId;//回答id
	String answer;//回答
	String answerOwner;//回答所有者
	long qaOwnerId;//问答所有者id
	
	/**
	 * Starts false until setCancel(true) is called; it is read through isCancel() rather than a
	 * get-prefixed name.
	 */
	boolean isCancel;

	public String getQuestionId() {
		return null == questionId ? "" : questionId;
	}

	public void setQuestionId(String questionId) {
		if(null==questionId)
			questionId="";
		this.questionId = questionId;
	}

	public String getQuestion() {
		return null == question ? "" : question;
	}

	public void setQuestion(String question) {
		if(null==question)
			question="";
		this.question = question;
	}

	public String getQuestionOwner() {
		return null == questionOwner ? "" : questionOwner;
	}

	public void setQuestionOwner(String questionOwner) {
		if(null==questionOwner)
			questionOwner="";
		this.questionOwner = questionOwner;
	}

	public String getAnswerId() {
		return null == answerId ? "" : answerId;
	}

	public void setAnswerId(String answerId) {
		if(null==answerId)
			answerId="";
		this.answerId = answerId;
	}

	public String getAnswer() {
		return null == answer ? "" : answer;
	}

	public void setAnswer(String answer) {
		if(null==answer)
			answer="";
		this.answer = answer;
	}

	public String getAnswerOwner() {
		return null == answerOwner ? "" : answerOwner;
	}

	public void setAnswerOwner(String answerOwner) {
		if(null==answerOwner)
			answerOwner="";
		this.answerOwner = answerOwner;
	}

	/**
	 * The times are plain ints with no null handling, so an unset time reads as 0.
	 */
	public int getQuestionTime() {
		return questionTime;
	}

	public void setQuestionTime(int questionTime) {
		this.questionTime = questionTime;
	}

	public int getAnswerTime() {
		return answerTime;
	}

	public void setAnswerTime(int answerTime) {
		this.answerTime = answerTime;
	}

	public long getQaOwnerId() {
		return qaOwnerId;
	}

	public void setQaOwnerId(long qaOwnerId) {
		this.qaOwnerId = qaOwnerId;
	}

	public boolean isCancel() {
		return isCancel;
	}

	public void setCancel(boolean isCancel) {
		this.isCancel = isCancel;
	}
	
}
