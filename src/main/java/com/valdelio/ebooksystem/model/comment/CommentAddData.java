package com.valdelio.ebooksystem.model.comment;

/**
 * Answer of the comment add call. The caller only needs the call to succeed, so no field of the
 * answer is read.
 */
public class CommentAddData {
}
