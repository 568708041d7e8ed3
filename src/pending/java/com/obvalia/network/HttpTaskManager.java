/*
 * Limits how many HttpTasks execute at once and queues the rest in a priority queue and a normal
 * queue. addTask starts a task right away while the running set is below the limit; otherwise it
 * queues it. When a running task reports back through onTaskFinish, a waiting task starts in its
 * place, taken first-in first-out from the priority queue before the normal one. For example, with
 * a limit of 2, three added tasks leave the third waiting until one of the first two finishes.
 */
package com.obvalia.network;

import java.util.HashSet;
import java.util.LinkedList;

public class HttpTaskManager {

    private final int m_max_running_tasks;
    private final HashSet<HttpTask> m_running_tasks;
    private final LinkedList<HttpTask> m_normal_waiting_tasks = new LinkedList<HttpTask>();
    private final LinkedList<HttpTask> m_priority_waiting_tasks = new LinkedList<HttpTask>();

    public HttpTaskManager(int max_running_semaphore_count) {
        m_max_running_tasks = max_running_semaphore_count;
        // The limit is only the initial capacity here; addTask is what enforces it.
        m_running_tasks = new HashSet<HttpTask>(m_max_running_tasks);
    }

    /**
     * Running tasks are not stopped; their later onTaskFinish calls find an empty set and start
     * nothing.
     */
    public void close() {
        m_normal_waiting_tasks.clear();
        m_priority_waiting_tasks.clear();
        m_running_tasks.clear();
    }

    public void addTask(HttpTask task, boolean priority) {
        // Set before execute so the task can report back to this manager through onTaskFinish.
        task.setManager(this);

        // With a limit of 0, every task is queued and none ever starts, since nothing calls
        // onTaskFinish.
        if (m_running_tasks.size() < m_max_running_tasks) {
            m_running_tasks.add(task);
            task.execute();
        } else {
            if (priority) {
                m_priority_waiting_tasks.add(task);
            } else {
                m_normal_waiting_tasks.add(task);
            }
        }
    }

    /**
     * Checks the normal queue first, then the priority queue; a task that is already running is
     * not affected and false is returned.
     */
    public boolean removeWaitingTask(HttpTask task) {
        final boolean n = m_normal_waiting_tasks.remove(task);
        if (n) {
            return true;
        }

        final boolean p = m_priority_waiting_tasks.remove(task);
        return p;
    }

    public void onTaskFinish(HttpTask task) {
        final boolean removed = m_running_tasks.remove(task);
        // Tasks not in the running set, such as a second finish report or one that arrives after
        // close, are ignored so they cannot start an extra task.
        if (!removed) {
            return;
        }
        final HttpTask newTask;
        if (!m_priority_waiting_tasks.isEmpty()) {
            newTask = m_priority_waiting_tasks.removeFirst();
        } else if (!m_normal_waiting_tasks.isEmpty()) {
            newTask = m_normal_waiting_tasks.removeFirst();
        } else {
            newTask = null;
        }

        if (newTask != null) {
            m_running_tasks.add(newTask);
            newTask.execute();
        }
    }
}
