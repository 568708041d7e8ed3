package com.alvevel.base.service.model;

/**
 * Reply of the book-list add/remove and lecture like/unlike requests; callers only need to know
 * that it succeeded.
 */
public final class AddBookResponse {
}
