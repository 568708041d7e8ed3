/*
 * Loads a paged list over HTTP POST and keeps the parsed items in mItems. refresh and queryMore
 * each start at most one request through doQuery. doQuery has the subclass fill the header, adds
 * an offset, and posts to the subclass URL. Its callback parses the reply in handleQuerySuccResult
 * or passes the error on, then tells the finish listeners. The offset and has-more values from
 * each reply feed the next queryMore, and clear resets all of this state and informs the clear
 * listeners.
 */
package cn.cydevex.data.list;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.PostTask;
import com.obvalia.utils.LogEx;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功  能：HTTP协议查询列表的基类，实现了 HTTP 协议的基本结构
 *        1. 数据协议的基本解析
 *
 */
public abstract class XCQueryList<T>
    extends BaseList<T>
    implements IQueryList {
  public XCQueryList() {

  }

  @Override
  public int itemCount() {
    return mItems.size();
  }

  @Override
  public T itemAt(int index) {
    // Out-of-range indexes, negatives included, give null instead of throwing.
    return (index >= 0 && index < mItems.size() ? mItems.get(index) : null);
  }

  @Override
  public void refresh() {
    // A pending load-more is cancelled so the refresh can start; a pending refresh is left running
    // and this call then does nothing.
    if (null != mQueryTask && mIsQueryMore) {
      cancelQuery();
    }

    if (null == mQueryTask) {
      mIsQueryMore = false;
      doQuery();
    }
  }

  @Override
  public void queryMore() {
    // Mirror of refresh: a pending refresh is cancelled, while a second queryMore during a pending
    // one is ignored.
    if (null != mQueryTask && !mIsQueryMore) {
      cancelQuery();
    }

    if (null == mQueryTask) {
      mIsQueryMore = true;
      doQuery();
    }
  }

  @Override
  public void cancelQuery() {
    if (null != mQueryTask) {
      // Dropping the reference is what lets the next refresh or queryMore start a new task.
      mQueryTask.cancel();
      mQueryTask = null;
    }
  }

  @Override
  public boolean hasMore() {
    return mRespHasMore;
  }

  @Override
  public void registerOnQueryFinishListener(OnQueryFinishListener listener) {
    mOnQueryFinishListeners.add(listener);
  }

  @Override
  public void unregisterOnQueryFinishedListener(OnQueryFinishListener listener) {
    mOnQueryFinishListeners.remove(listener);
  }

  @Override
  public void registerOnClearListener(OnClearListener listener) {
    mOnClearListeners.add(listener);
  }

  @Override
  public void unregisterOnClearListener(OnClearListener listener) {
    mOnClearListeners.remove(listener);
  }

  public void clear() {
    // State is reset before any listener runs, so a listener that calls refresh starts again from
    // offset 0.
    mIsQueryMore = false;
    mRespOffset = 0;
    mRespHasMore = false;

    mItems.clear();
    cancelQuery();
    notifyListUpdate();

    // Listeners are copied so one may unregister itself inside the callback without disturbing the
    // loop.
    ArrayList<OnClearListener> listeners = new ArrayList<OnClearListener>(mOnClearListeners);
    for (OnClearListener listener : listeners) {
      listener.onQueryListClear();
    }
  }

  /**
   * 功能：解析扩展字段
   * @param obj 解析的JSON对象
   */
  protected void parseExtension(JSONObject obj) {

  }

  /**
   * 功能：刷新列表时，清空扩充数据
   */
  protected void onRefreshClearExtension() {

  }

  /**
   * 功能：获取查询更多参数。常见的实现是返回请求列表的最小id
   */
  protected long getQueryMoreOffset() {
    return mRespOffset;
  }

  /**
   * 功能：将查询参数加入的到 HTTP 包体中
   */
  protected void fillQueryBody(JSONObject body) throws JSONException {
    // A refresh always sends offset 0. A load-more sends getQueryMoreOffset, which by default is
    // the offset from the last successful reply.
    body.put("offset", (mIsQueryMore ? getQueryMoreOffset() : 0));
  }

  /**
   * 功能：判断当前操作是否是查询更多，true：查询更多；false: 刷新
   */
  protected boolean isQueryMore() {
    return mIsQueryMore;
  }

  /**
   * 功能：  填充包头信息
   */
  protected abstract void fillXCHeaderInfo(JSONObject body);


  /**
   * 功能：获取 HTTP 查询列表请求页面地址
   */
  protected abstract String getQueryUrl();

  /**
   * 功能：解析 HTTP 查询结果，常用的 json 结构：
   *      {
   *           ent: {
   *                  offset: offset;
   *                  more: 1/2;
   *                  items: [],
   *                },
   *           ext:{  },
   *          }
   *       items 在 json 结构中的 key 值，当前支持以 list / items两个键值，
   *       优先从 ent 节点的 itmes 字段取值，当无 itemes 字段时则尝试从 list 字段取值
   */
  protected void handleQuerySuccResult(JSONObject data) {
    // The extension block is parsed before the items, so subclasses can use it while items are
    // parsed.
    if (data.has("ext")) {
      parseExtension(data.optJSONObject("ext"));
    }

    // Only a refresh drops the old items; a load-more appends to them.
    if (!mIsQueryMore) {
      mItems.clear();
    }

    JSONObject ent = null;
    // Replies without an "ent" wrapper are read from the top-level object instead.
    if (data.has("ent")) {
      ent = data.optJSONObject("ent");
      parseNotItemEntityBeforeItems(ent);
    } else {
      ent = data;
      parseNotItemEntityBeforeItems(ent);
    }

    mRespOffset = ent.optLong("offset");
    // Has-more is true for the number 1 or the boolean true, and false for "more": 2 or a missing
    // key. The offset defaults to 0 when it is absent.
    mRespHasMore = ent.optInt("more") == 1 || ent.optBoolean("more");
    LogEx.i("more = " + mRespHasMore);

    JSONArray items = null;
    // "items" wins when it is present, even if "list" also exists.
    if (ent.has("items")) {
      items = ent.optJSONArray("items");
    } else {
      items = ent.optJSONArray("list");
    }
    if (null != items) {
      for (int i = 0; i < items.length(); ++i) {
        JSONObject itemJson = items.optJSONObject(i);
        if (null != itemJson) {
          T item = parseItem(itemJson);
          // Skipped: elements that are not objects, items that parseItem turns into null, and
          // items that alreadyContainsItem reports as already present.
          if (null != item && !alreadyContainsItem(item)) {
            addToList(item);
          }
        }
      }
    }
    notifyListUpdate();
  }

  /**
   * 功能：获取执行查询的 HTTP 引擎
   */
  protected abstract HttpEngine getHttpEngine();

  /**
   * 功能：该方法实现现解析非 item实体，如 offset/more 等，基类第一个参数为ent，如果有ext的
   *      情况，请解析ext，如通过判断json中 ext 的值，称其他字段的解析放到该方法中解析
   */
  protected void parseNotItemEntityBeforeItems(JSONObject data) {}

  /**
   * 功能：解析获取的单个 json 实体
   *      {
   *       ent: {
   *             offset:offset;
   *             more: 1 / 2;
   *             items: [];
   *       }
   *      }
   * @param itemData 获取到的数组中的每个单项来源json数据
   * @return 返回解析到的实体
   */
  protected abstract T parseItem(JSONObject itemData);

  /**
   * 功能：在解析到的 json 是否已经存在, 该方法通常对item实体建立唯一标识，通常唯一标识通过主键构建，
   *      例如Article中aid，便是该Article的主键
   * @param item 新解析到的ITEM
   * @return 已经存在在列表中 true, 否则 false
   */
  protected abstract boolean alreadyContainsItem(T item);

  /**
   * 功能：解析后将 item 加入到列表中的实现
   */
  protected void addToList(T item) {
    mItems.add(item);
  }

  /**
   * 功能：处理查询失败返回 error
   */
  protected abstract void handleQueryErrorResult(String error);

  /**
   * 功能：执行 HTTP 查询，发起列表查询（刷新/查询更多）请求
   */
  protected void doQuery() {
    JSONObject body = new JSONObject();
    fillXCHeaderInfo(body);

    // A failed body fill is only printed; the request is still sent with whatever the body holds.
    try {
      fillQueryBody(body);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    String requestUrl = getQueryUrl();
    mQueryTask = new PostTask(requestUrl, getHttpEngine(), body, new HttpTask.Listener() {
      @Override
      public void onTaskFinish(HttpTask task) {
        // The task is cleared before the result is handled, so handlers and listeners can start
        // another query.
        mQueryTask = null;
        if (task.m_result._succ) {
          handleQuerySuccResult(task.m_result._data);
        } else {
          handleQueryErrorResult(task.m_result.errMsg());
        }

        // Listeners are told only after the list has been updated or the error handled.
        notifyQueryFinish(task.m_result._succ, task.m_result.errMsg());
      }
    });
    mQueryTask.execute();
  }

  /**
   * 功能：执行查询完成事件
   * @param succ  是否查询成功
   * @param errMsg 如果出错，返回错误原因。如果查询成功可以返回“”
   */
  protected void notifyQueryFinish(boolean succ, String errMsg) {
    ArrayList<OnQueryFinishListener> listeners = new ArrayList<OnQueryFinishListener>(
        mOnQueryFinishListeners);
    // Reports whether the finished query was a refresh, using the mode flag set when that query
    // was started.
    boolean isRefresh = !mIsQueryMore;
    for (OnQueryFinishListener listener : listeners) {
      listener.onQueryFinish(succ, isRefresh, errMsg);
    }
  }

  protected final ArrayList<T> mItems = new ArrayList<T>();

  /**
   * A set, so registering the same listener twice still gives one callback.
   */
  private final HashSet<OnQueryFinishListener> mOnQueryFinishListeners = new
      HashSet<OnQueryFinishListener>();

  private final HashSet<OnClearListener> mOnClearListeners =  new HashSet<>();

  /**
   * Non-null while a query is in flight; refresh and queryMore test it to avoid parallel requests.
   */
  protected HttpTask mQueryTask;

  /**
   * Offset from the last successful reply; clear sets it back to 0.
   */
  protected long mRespOffset;

  private boolean mRespHasMore;

  /**
   * True when the current or most recent query is a load-more rather than a refresh.
   */
  private boolean mIsQueryMore;

}
