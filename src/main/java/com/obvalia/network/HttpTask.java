/*
 * Base class for HTTP requests run off the caller's thread: subclasses fill m_result in run, and
 * execute wraps that in a BackgroundTask. On completion the task logs, calls its own listener
 * once, then the global listener, then its TaskScheduler, and posts an event on auth failure. A
 * weak static registry of live tasks lets cancelAll cancel them by tag.
 */
package com.obvalia.network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.obvalia.utils.EventMessage;
import com.obvalia.utils.Logger;

public abstract class HttpTask {
	public interface TaskListener {
		void onTaskFinish(HttpTask task);
	}

	public interface TaskProgressListener{
		void onProgressChnaged(float progress);
	}

	public interface Listener extends TaskListener {
	}

	public interface ProgressListener extends TaskProgressListener {
	}

	/**
	 * Duration of run in milliseconds, set in doInBackground after run returns.
	 */
	public int mExecuteMills;
	protected String m_url;
	protected JSONObject m_object;
	public HttpEngine.Result m_result;
	protected HttpEngine m_engine;
	protected LinkedHashMap<String, String> m_headers;
	protected TaskListener m_listener;
	private TaskScheduler m_manager;
	boolean m_respond_json = true;
	protected int mPriority = ThreadPriority.THREAD_PRIORITY_DEFAULT;

	private BackgroundTask pool;

	/**
	 * Registry of tasks not yet finished or cancelled, keyed weakly so a task dropped by all
	 * callers can be collected; cancelAll scans it.
	 */
	final static private WeakHashMap<HttpTask, Object> sTasks = new WeakHashMap<HttpTask, Object>();
	private static TaskListener sGlobalListener = null;
	private Object mTag;


	public HttpTask(String url, HttpEngine engine,
					JSONObject object, TaskListener l) {
		m_object = object;
		m_url = url;
		m_listener = l;
		m_engine = (engine == null) ? HttpEngine.getInstance() : engine;
		sTasks.put(this, null);
	}

	public HttpTask(String url, HttpEngine engine,
					TaskListener l) {
		this(url, engine, null, l);
	}

	public static void setGlobalListener(TaskListener listener) {
		sGlobalListener = listener;
	}

	/**
	 * Cancel all running tasks having the specified tag.
	 */
	public static void cancelAll(Object tag) {
		// Matches tags by identity, so a null tag matches every task whose tag is unset or
		// cleared; matches are collected first because cancel removes each task from sTasks, which
		// would break iteration over its key set.
		final List<HttpTask> list = new ArrayList<HttpTask>();
		{
			Set<HttpTask> tasks = sTasks.keySet();
			for (HttpTask task : tasks) {
				if (task.mTag == tag) {
					list.add(task);
				}
			}
		}
		if (!list.isEmpty()) {
			Logger.i("cancel task count: " + list.size());
			for (HttpTask task : list) {
				task.cancel();
			}
		}
	}

	public void setTag(Object tag) {
		mTag = tag;
	}

	public void addHeader(String header, String value) {
		if (m_headers == null) {
			m_headers = new LinkedHashMap<String, String>();
		}
		m_headers.put(header, value);
	}

	/**
	 * Cancel this task.
	 */
	public void cancel() {
		// Dropping pool makes the this == pool check in onPostExecute fail, so a request already
		// running finishes without logging or callbacks.
		if (pool != null) {
			pool.cancel();
			pool = null;
		}
		sTasks.remove(this);
		mTag = null;
		m_listener = null;
		// Removes the task from the waiting queue if it is queued; onTaskFinish then frees its
		// slot and starts the next waiting task only if it was running.
		if (m_manager != null) {
			m_manager.removeWaitingTask(this);
			m_manager.onTaskFinish(this);
		}
		closeRequest();
	}

	/**
	 * Try to remove this task from the task queue, and cancel the task if
	 * succeeded.
	 *
	 * @return true if the task is in the queue, and successfully removed (which
	 * also implies onTaskFinish will not be callback); otherwise, false
	 * (the task is running, has finished, or has no manager).
	 */
	public boolean cancelIfWaiting() {
		if (m_manager != null &&
				m_manager.removeWaitingTask(this)) {
			sTasks.remove(this);
			mTag = null;
			m_listener = null;
			return true;
		}
		return false;
	}

	public HttpTask execute(TaskListener l) {
		m_listener = l;
		return execute();
	}

	public JSONObject getJsonObject() {
		return m_object;
	}

	protected abstract void run();

	public void setManager(TaskScheduler manager) {
		m_manager = manager;
	}

	public void setRespondJson(boolean respondJson) {
		m_respond_json = respondJson;
	}

	public void setUrl(String _url) {
		m_url = _url;
	}

	public String url() {
		return m_url;
	}

	private void closeRequest() {
	}

	public HttpTask execute() {
		// A non-null pool means a run is in flight, so repeated execute calls start nothing new;
		// cancel or completion resets it.
		if (pool == null) {
			// Re-registers because cancel and completion remove the task, which lets one task
			// object be executed again.
			sTasks.put(this, null);
			pool = new BackgroundTask(mPriority) {
				@Override
				protected void doInBackground() {
					final long start = System.currentTimeMillis();
					HttpTask.this.run();
					mExecuteMills = (int)(System.currentTimeMillis() - start);
				}

				@Override
				protected void onPostExecute() {
					// Skips everything when this run was cancelled or replaced by a newer execute,
					// since pool then no longer points at it.
					if (this == pool) {
						sTasks.remove(HttpTask.this);
						pool = null;
						if (m_result != null) {
							if (m_result._succ) {
								if (Logger.isDebug() && HttpEngine.getPrintDebugRespose()) {
                                    final StringBuilder b = new StringBuilder(1024);
                                    b.append("url: ").append(m_engine.absoluteUrl(HttpTask.this.m_url));
									Logger.d(b.toString());
									if (m_object != null) {
										Logger.d("post data: " + m_object.toString());
									}
									if (m_result._respondStr != null) {
										Logger.d("resp: " + m_result
												._respondStr);
									}
								}
							} else {
								if (m_object != null) {
									// complete the error information
                                    final StringBuilder b = new StringBuilder(1024);
                                    b.append("url: ").append(m_engine.absoluteUrl(HttpTask.this.m_url));
                                    Logger.w(b.toString());
									try {
										Logger.w("post data: "
												+ m_object
												.toString(4));
									} catch (JSONException e) {
										e.printStackTrace();
									}
									Logger.w("errorCode: " + m_result._errorCode
											+ ", errMsg: " + m_result.errMsg()
											+ ", resp: " + m_result._respondStr);
								}
							}
							mTag = null;
							// The listener is cleared before it is called, so it is called at most
							// once per run.
							final TaskListener l = m_listener;
							m_listener = null;
							if (l != null) {
								Logger.d("HttpTask onTaskFinish");
								l.onTaskFinish(HttpTask.this);
							}
							if (sGlobalListener != null) {
								sGlobalListener.onTaskFinish(HttpTask.this);
							}
							// The scheduler is told last, after both listeners, so it starts the
							// next waiting task only once this task's callbacks have returned.
							if (m_manager != null) {
								m_manager.onTaskFinish(HttpTask.this);
							}
							// Runs for successful and failed results alike; any code other than
							// kTokenAuthSucc posts an event carrying this task on the default
							// EventBus.
							int logoutCode = m_result.isAuthFail();
							if(logoutCode != HttpEngine.Result.kTokenAuthSucc){
								NetlibEventType type = NetlibEventType.kEventAuthFail;
								// -12 marks a visitor auth failure
								if(logoutCode == HttpEngine.Result.kVisitorTokenAuthFail){
									type = NetlibEventType.kVisitorAuthFail;
								}
								EventMessage msg = new EventMessage(type);
								msg.setData(HttpTask.this);
								EventBus.getDefault().post(msg);
							}
						}
					}
				}
			};
			pool.execute();
		}
		return this;
	}
}
