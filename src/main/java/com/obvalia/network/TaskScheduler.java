package com.obvalia.network;

import java.util.HashSet;
import java.util.LinkedList;

/**
 * Runs at most the given number of tasks at once; waiting priority tasks always start before
 * normal ones, each FIFO.
 */
public class TaskScheduler {
	private final int m_max_running_tasks;
	private final HashSet<HttpTask> m_running_tasks;
	private final LinkedList<HttpTask> m_normal_waiting_tasks;
	private final LinkedList<HttpTask> m_priority_waiting_tasks;

	public TaskScheduler(final int maxTasks) {
		m_normal_waiting_tasks = new LinkedList<HttpTask>();
		m_priority_waiting_tasks = new LinkedList<HttpTask>();
		m_max_running_tasks = maxTasks;
		m_running_tasks = new HashSet<HttpTask>(maxTasks);
	}

	/**
	 * If every slot is taken, the task waits; otherwise it starts at once on the caller's thread.
	 */
	public void addTask(final HttpTask task, final boolean useFrontEnd) {
		task.setManager(this);
		if (m_running_tasks.size() < m_max_running_tasks) {
			m_running_tasks.add(task);
			task.execute();
		} else {
			if (useFrontEnd) {
				m_priority_waiting_tasks.add(task);
			} else {
				m_normal_waiting_tasks.add(task);
			}
		}
	}

	/**
	 * Only forgets tasks; running ones are not cancelled and their later finish finds nothing to
	 * remove.
	 */
	public void close() {
		m_normal_waiting_tasks.clear();
		m_priority_waiting_tasks.clear();
		m_running_tasks.clear();
	}

	public void onTaskFinish(final HttpTask task) {
		// Only a task that held a slot hands it on, so a duplicate finish call cannot start two
		// tasks.
		if (m_running_tasks.remove(task)) {
			final HttpTask next;
			if (!m_priority_waiting_tasks.isEmpty()) {
				next = m_priority_waiting_tasks.removeFirst();
			} else if (!m_normal_waiting_tasks.isEmpty()) {
				next = m_normal_waiting_tasks.removeFirst();
			} else {
				next = null;
			}
			if (next != null) {
				m_running_tasks.add(next);
				next.execute();
			}
		}
	}

	/**
	 * Remove a task from the task queue.
	 *
	 * @return true if the task is removed successfully (which also implies
	 * onTaskFinish will not be callback); otherwise, false will be
	 * returned (the task is running or has finished already).
	 */
	public boolean removeWaitingTask(HttpTask task) {
		return m_normal_waiting_tasks.remove(task) ||
				m_priority_waiting_tasks.remove(task);
	}
}
