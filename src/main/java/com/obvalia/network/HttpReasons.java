/*
 * A switch over a fixed list of common status codes returns the standard phrase. Any code outside
 * the list, valid or not, gets a generated fallback, so the result is never null.
 */
package com.obvalia.network;

/**
 * Reason phrase of an HTTP status code.
 */
public class HttpReasons {
    public static String reason(int statusCode) {
        switch (statusCode) {
            case 200: return "OK";
            case 201: return "Created";
            case 204: return "No Content";
            case 206: return "Partial Content";
            case 301: return "Moved Permanently";
            case 302: return "Found";
            case 304: return "Not Modified";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 408: return "Request Timeout";
            case 413: return "Payload Too Large";
            case 416: return "Range Not Satisfiable";
            case 429: return "Too Many Requests";
            case 500: return "Internal Server Error";
            case 502: return "Bad Gateway";
            case 503: return "Service Unavailable";
            case 504: return "Gateway Timeout";
            // E.g. 418 gives "HTTP 418" and -1 gives "HTTP -1".
            default: return "HTTP " + statusCode;
        }
    }
}
