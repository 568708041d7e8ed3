/*
 * Downloads a PEM certificate file from a given URL to a fixed local path, using the shared
 * HttpEngine and reporting to the caller's listener.
 */
package com.obvalia.utils.helper.com.duwo.base.utils

import com.obvalia.network.DownloadTask
import com.obvalia.network.HttpEngine
import com.obvalia.network.HttpTask
import com.obvalia.utils.ContextUtil
import com.obvalia.utils.PathManager

object MittPermDownload {

  /**
   * The file name is the application package name followed by ".cert.pem", placed inside the
   * persistent directory.
   */
  val path = "${PathManager.instance().interiorPersistentDir()}${ContextUtil.getContext().applicationContext.packageName}.cert.pem"

  /**
   *开始下载 OAID 证书文件
   */
  fun startOAIDPemDownload(downloadUrl: String, listener: HttpTask.Listener) {
    val task =
      DownloadTask(downloadUrl, HttpEngine.getHttpEngine(ContextUtil.getContext()), path, null, false, false, listener)
    task.execute()
  }
}
