/*
 * Stand-in for the server's book paths (/base/soldazo/search, user_verification_book/create, picturebook/book/...,
 * /ugc/picturebook/boutique/page/list): the search finds the camp's lectures (CampPaths' content) by title, by the bar
 * code of a printed camp book, or by a picture of a cover (an upload whose mean colour is that of the plain cover that
 * the server serves for the lecture); a bar code scanned is checked against the books in book-content.json beside this
 * file and kept per user. The picture books of a level are the books of the camp's lectures of that level, read once
 * the user has begun their lecture; a book's pages answer the texts that book-content.json holds for it.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookPaths {
    private static final Map<Long, Map<String, JSONObject>> VERIFIED = new ConcurrentHashMap<>();

    public static void register(AppServer server) {
        JSONObject content = load();
        server.handle("/base/soldazo/search", (body, user) -> {
            String query = body.optString("query").trim().toLowerCase(Locale.ROOT);
            JSONArray items = body.optJSONArray("items"), found = new JSONArray();
            JSONArray lectures = CampPaths.content().getJSONArray("lectures");
            for (int i = 0; i < lectures.length(); i++) {
                JSONObject lecture = lectures.getJSONObject(i);
                boolean match = !query.isEmpty() && lecture.getString("name").toLowerCase(Locale.ROOT).contains(query);
                for (int j = 0; items != null && j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    match |= "bar_code".equals(item.optString("field"))
                            && book(content, item.optString("value")).optLong("course_id") == lecture.getLong("course_id");
                    match |= "image".equals(item.optString("field")) && showsCover(item.optString("value"), lecture);
                }
                if (match) {
                    found.put(CampPaths.userLecture(user, lecture.getLong("id")));
                }
            }
            int offset = body.optInt("offset"), end = Math.min(found.length(), offset + body.optInt("limit", 20));
            JSONArray page = new JSONArray();
            for (int i = offset; i < end; i++) {
                page.put(found.get(i));
            }
            return ent(new JSONObject().put("lectures", page).put("offset", end).put("more", end < found.length())
                    .put("total", found.length()));
        });
        server.handle("/base/soldazo/user_verification_book/create", (body, user) -> {
            String code = body.getString("bar_code");
            JSONObject book = book(content, code);
            if (book.length() == 0) {
                throw new AppServer.ApiError(-1, "no camp book has this bar code");
            }
            Map<String, JSONObject> verified = VERIFIED.computeIfAbsent(user.mid, mid -> new LinkedHashMap<>());
            long now = System.currentTimeMillis() / 1000;
            JSONObject record = verified.computeIfAbsent(code, c -> new JSONObject());
            if (record.length() == 0) {
                JSONObject course = course(book.getLong("course_id"));
                record.put("verfication_book", new JSONObject(book.toString()).put("course_name", course.getString("name"))
                        .put("created_at", now).put("updated_at", now)).put("created_at", now);
            }
            return ent(record);
        });
        server.handle("/ugc/picturebook/boutique/page/list", (body, user) -> {
            JSONArray texts = content.getJSONObject("pages").optJSONArray(body.optString("bookid")), pages = new JSONArray();
            if (texts == null) {
                throw new AppServer.ApiError(-1, "no such book");
            }
            for (int i = 0; i < texts.length(); i++) {
                pages.put(new JSONObject().put("recordtext", texts.getString(i)));
            }
            return ent(new JSONObject().put("pageinfos", pages));
        });
        server.handle("/base/soldazo/picturebook/book/list", (body, user) -> {
            JSONArray lectures = CampPaths.content().getJSONArray("lectures"), books = new JSONArray(), page = new JSONArray();
            for (int i = 0; i < lectures.length(); i++) {
                if (String.valueOf(lectures.getJSONObject(i).getInt("level")).equals(body.optString("soldazo_level"))) {
                    books.put(pictureBook(user, lectures.getJSONObject(i)));
                }
            }
            int offset = body.optInt("offset"), end = Math.min(books.length(), offset + body.optInt("limit", 20));
            for (int i = offset; i < end; i++) {
                page.put(books.get(i));
            }
            return ent(new JSONObject().put("items", page).put("offset", end).put("more", end < books.length()));
        });
        server.handle("/base/soldazo/picturebook/book/detail", (body, user) -> ent(pictureBook(user, body.getLong("book_id"))));
    }

    /** The picture book of that id (the book of a camp lecture), as the user sees it. */
    static JSONObject pictureBook(AppServer.User user, long bookId) throws JSONException {
        JSONArray lectures = CampPaths.content().getJSONArray("lectures");
        for (int i = 0; i < lectures.length(); i++) {
            if (lectures.getJSONObject(i).getLong("book_id") == bookId) {
                return pictureBook(user, lectures.getJSONObject(i));
            }
        }
        throw new AppServer.ApiError(-1, "no such book");
    }

    /** The book of a camp lecture: listened to from the lecture's audio (learn link 2), read once the lecture is begun. */
    private static JSONObject pictureBook(AppServer.User user, JSONObject lecture) throws JSONException {
        JSONObject course = course(lecture.getLong("course_id"));
        boolean read = CampPaths.studies(user).containsKey(lecture.getLong("id"));
        return new JSONObject().put("bookid", lecture.getLong("book_id")).put("title", lecture.getString("name"))
                .put("introduction", course.getString("description")).put("difficultyname", "L" + lecture.getInt("level"))
                .put("level", lecture.getInt("level")).put("vocabulary", lecture.getInt("vocabulary"))
                .put("learnlink", new JSONArray().put(2)).put("tags", course.getJSONArray("category_tags"))
                .put("cover", new JSONObject().put("tiny", "").put("origin", ""))
                .put("soldazo_info", new JSONObject().put("study_state", read ? 1 : 0)
                        .put("read_book_num", CampPaths.studies(user).size())
                        .put("read_day_num", CampPaths.studyDays(user).size()));
    }

    /** Whether the uploaded picture of that uri shows the lecture's cover: its mean colour is near the cover's plain colour. */
    private static boolean showsCover(String uri, JSONObject lecture) throws JSONException {
        byte[] bytes = UploadPaths.FILES.get(uri);
        java.awt.image.BufferedImage picture;
        try {
            picture = bytes == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        } catch (java.io.IOException e) {
            picture = null;
        }
        if (picture == null) {
            return false;
        }
        String cover = lecture.getJSONObject("front_picture").getString("url");
        int color = AppServer.placeholderColor(cover.substring(cover.lastIndexOf('/') + 1));
        long[] sum = new long[3];
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                for (int c = 0; c < 3; c++) {
                    sum[c] += picture.getRGB(x, y) >> (16 - 8 * c) & 0xFF;
                }
            }
        }
        boolean near = true;
        for (int c = 0; c < 3; c++) {
            near &= Math.abs(sum[c] / ((long) picture.getWidth() * picture.getHeight()) - (color >> (16 - 8 * c) & 0xFF)) <= 24;
        }
        return near;
    }

    /** The camp book of that bar code, or an empty object. */
    private static JSONObject book(JSONObject content, String code) throws JSONException {
        JSONArray books = content.getJSONArray("verification_books");
        for (int i = 0; i < books.length(); i++) {
            if (books.getJSONObject(i).getString("bar_code").equals(code)) {
                return books.getJSONObject(i);
            }
        }
        return new JSONObject();
    }

    private static JSONObject course(long id) throws JSONException {
        JSONArray courses = CampPaths.content().getJSONArray("courses");
        for (int i = 0; i < courses.length(); i++) {
            if (courses.getJSONObject(i).getLong("id") == id) {
                return courses.getJSONObject(i);
            }
        }
        throw new AppServer.ApiError(-1, "no such course");
    }

    private static JSONObject ent(Object value) throws JSONException {
        return new JSONObject().put("ent", value);
    }

    private static JSONObject load() {
        return AppServer.content("book-content.json");
    }
}
