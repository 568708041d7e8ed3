/*
 * A scan screen that turns each recognized barcode into a book lookup. The scanned text goes to
 * searchViewModel.getScanBookResult, and each result that searchViewModel later emits is passed to
 * the list adapter's addData. The "all books" text simply closes the screen.
 */
package com.alvevel.yueduying.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvevel.yueduying.adapter.ScanBookAdapter
import com.palfish.reading.camp.R
import com.obvalia.utils.toast.ToastUtil
import com.google.zxing.Result
import android.widget.TextView

class BookListScanActivity : ScanActivity() {

    private lateinit var tvAllBook: TextView
    private lateinit var rvBook: RecyclerView
    private lateinit var adapter: ScanBookAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_book_list_scan
    }

    override fun iniData() {
        // The observer uses the adapter, which is assigned in initUI, so the adapter must be set
        // up before any scan result arrives.
        searchViewModel.scanBookLiveData.observe(this) {
            adapter.addData(it)
        }
    }

    override fun initUI() {
        super.initUI()
        rvBook = findViewById(R.id.rv_book_shelf)
        tvAllBook = findViewById(R.id.dtv_all_book)
        tvAllBook.setOnClickListener {
            finish()
        }

        rvBook.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = ScanBookAdapter(this, rvBook)
        rvBook.adapter = adapter
    }

    override fun onScanResultCallback(result: Result?): Boolean {
        // A null result shows a short toast saying no book barcode was recognized, and makes no
        // request.
        result?.let {
            searchViewModel.getScanBookResult(it.text)
        }?: ToastUtil.showLENGTH_SHORT("没有识别到书籍条形码")
        return true
    }
}
