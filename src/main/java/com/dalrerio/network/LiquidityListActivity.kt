/*
 * Shows a RecyclerView list of GoogleIdListItem rows through LiquidityItemListAdapter, using a
 * vertical LinearLayoutManager. onCreate binds the views in initView, hides the progress bar,
 * attaches the adapter and then appends one placeholder item four times. Taps on items reach a
 * listener that ignores them, and the back arrow behaves like system back.
 */
package com.dalrerio.network

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.widgets.CustomTextView
import com.dalrerio.network.adapters.LiquidityItemListAdapter
import com.dalrerio.network.helper.ItemClickListener
import com.dalrerio.network.model.GoogleIdListItem

class LiquidityListActivity : AppCompatActivity() {

    private var mLiquidityListActivity: LiquidityListActivity? = null
    private var  mContext: Context?=null
    private var mImgBack: ImageView? = null
    private var noLiquidity: CustomTextView? = null
    private var mRecyclerLiquidity: RecyclerView? = null
    private var progressLiquidityList: ProgressBar? = null

    private var currentPage = 1
    private var mLayoutManager: LinearLayoutManager? = null
    private var mListAdapter: LiquidityItemListAdapter? = null
    /**
     * Passed to the adapter when it is created, then appended to afterwards.
     */
    private var mStakingHistoryItemList:ArrayList<GoogleIdListItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_liqudity_list)

        mLiquidityListActivity=this
        mContext=this
        initView()
        // The progress bar starts hidden because the rows come from local placeholder data, not
        // from a request.
        progressLiquidityList?.visibility = View.GONE
        currentPage=1
        mLayoutManager = LinearLayoutManager(this)
        mRecyclerLiquidity!!.layoutManager = mLayoutManager
        // Both listener arguments are discarded, so tapping a row has no effect.
        mListAdapter = LiquidityItemListAdapter(this, mStakingHistoryItemList, ItemClickListener { _, _ -> })
        mRecyclerLiquidity!!.adapter = mListAdapter


        // The same placeholder item is shown four times
        val item = GoogleIdListItem(2.0,"","",1)
        // All four entries are the same object, so a change to that item would show in every row.
        mStakingHistoryItemList.add(item)
        mStakingHistoryItemList.add(item)
        mStakingHistoryItemList.add(item)
        mStakingHistoryItemList.add(item)



        // Recyclerview Scolling listner
        mRecyclerLiquidity!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {

        })
    }

    /**
     * Must run after setContentView, since each findViewById here needs the inflated layout and
     * the back-arrow binding dereferences the result with !!.
     */
    private fun initView() {
        mImgBack = findViewById(R.id.imgBack)
        noLiquidity = findViewById(R.id.noLiquidity)
        mRecyclerLiquidity = findViewById(R.id.recyclerLiquidity)
        progressLiquidityList = findViewById(R.id.progressLiquidityList)

        mImgBack!!.setOnClickListener {
            onBackPressed()
        }
    }

}
