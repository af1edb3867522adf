/*
 * Binds a list of plan items into selectable cards for a RecyclerView. Each card's look depends on
 * three things: the item's value against the item at PURCHASED_PLAN_POS, its isChecked flag, and
 * the current text and tag of txtSpinnerTitle on the hosting EaglePlanActivity. Row taps go back
 * to the host as positions through the EaglePlanEvent callback, gated by isClickable. A checked
 * row with a non-zero earning rate requires the context to be an EaglePlanActivity.
 */
package com.midavel.eaglenetwork.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.midavel.eaglenetwork.EaglePlanActivity
import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.model.PlanItem
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The default listener casts the context, so construction throws ClassCastException unless the
 * context implements EaglePlanEvent or a listener is passed in. PURCHASED_PLAN_POS must be a valid
 * index into the list, because every bind reads that item.
 */
class EaglePlansAdapter(
    private val requireContext: Context,
    private val mEaglePLansList: ArrayList<PlanItem>,
    private val PURCHASED_PLAN_POS: Int,
    var mEaglePlanEvent: EaglePlanEvent = requireContext as EaglePlanEvent
) :
    RecyclerView.Adapter<EaglePlansAdapter.ViewHolder>() {
    /**
     * When false, taps on rows are ignored and no position is reported.
     */
    var isClickable = true
    /**
     * Holds only the earning rate of the row bound most recently, because each bind overwrites it.
     */
    var miningEagle: String = ""

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Plans cheaper than the purchased one are dimmed
        if (mEaglePLansList[position].value!!.toDouble() < mEaglePLansList[PURCHASED_PLAN_POS].value!!.toDouble()) {
            // Values are strings parsed as doubles. For example, "5" against a purchased "10"
            // gives alpha 0.4 here, while equal or higher values keep full opacity. A non-numeric
            // value throws.
            holder.cardSelection.alpha = 0.4f
        } else {
            holder.cardSelection.alpha = 1.0f
        }
        // Only a checked row gets the border drawable and can show a price tag. The other branches
        // clear the foreground or hide both tags and collapse imgTag, so recycled holders drop the
        // previous row's tag.
        if (mEaglePLansList[position].isChecked == 1) {
            holder.cardSelection.foreground =
                ResourcesCompat.getDrawable(requireContext.resources, R.drawable.ic_eagle_plan_border, null)
            if (mEaglePLansList[position].earningRate != 0.0 && mEaglePLansList[position].earningRate != null) {
                // A tag appears only after a payment option is chosen, which is detected by the
                // spinner title no longer containing the select_payment text.
                if (!(requireContext as EaglePlanActivity).txtSpinnerTitle!!.text.toString()
                        .contains(requireContext.resources.getString(R.string.select_payment))
                ) {
                    // The spinner tag picks the currency: "1" shows the eagle amount from
                    // eagleValue and "2" shows the dollar amount from value.
                    if ((requireContext as EaglePlanActivity).txtSpinnerTitle!!.tag == "1") {
                        holder.txtTagEagle.visibility = View.VISIBLE
                        holder.txtTagDollar.visibility = View.INVISIBLE
                        holder.imgTag.visibility = View.VISIBLE
                        holder.txtTagEagle.text = requireContext.resources.getString(
                            R.string.plan_eagle,
                            mEaglePLansList[position].eagleValue.toString()
                        )
                    } else if ((requireContext as EaglePlanActivity).txtSpinnerTitle!!.tag == "2") {
                        holder.txtTagEagle.visibility = View.INVISIBLE
                        holder.txtTagDollar.visibility = View.VISIBLE
                        holder.imgTag.visibility = View.VISIBLE
                        holder.txtTagDollar.text = requireContext.resources.getString(
                            R.string.dollar_eagle,
                            mEaglePLansList[position].value
                        )
                    }
                } else {
                    holder.txtTagEagle.visibility = View.INVISIBLE
                    holder.txtTagDollar.visibility = View.INVISIBLE
                    holder.imgTag.visibility = View.GONE
                }
            } else {
                holder.txtTagEagle.visibility = View.INVISIBLE
                holder.txtTagDollar.visibility = View.INVISIBLE
                holder.imgTag.visibility = View.GONE
            }
        } else {
            holder.cardSelection.foreground = null
            holder.txtTagEagle.visibility = View.INVISIBLE
            holder.txtTagDollar.visibility = View.INVISIBLE
            holder.imgTag.visibility = View.GONE
        }


        holder.txtPlanTitle.text = mEaglePLansList[position].name
        // Uses !! on earningRate, so a null rate throws at this point.
        miningEagle = mEaglePLansList[position].earningRate!!.toString()
        holder.txtPlanEagle.text = requireContext.resources.getString(R.string.plan_eagle_upper, miningEagle)
        holder.txtValidity.text = mEaglePLansList[position].validity_text
        // Glide loads the image asynchronously and binds the request to the target view, so
        // rebinding a recycled holder replaces the earlier load.
        Glide.with(requireContext)
            .load(mEaglePLansList[position].image)
            .into(holder.imgPlans)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(requireContext).inflate(R.layout.rv_eagle_plans_item_layout, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mEaglePLansList.size
    }

    /**
     * Implemented by the host to receive the position of a tapped plan card.
     */
    interface EaglePlanEvent {
        fun getPlanPosition(position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val txtPlanTitle: CustomTextView = itemView.findViewById(R.id.txtPlanTitle)
        val txtPlanEagle:TextView = itemView.findViewById(R.id.txtPlanEagle)
        val txtTagDollar: CustomTextView = itemView.findViewById(R.id.txtTagDollar)
        val txtValidity: CustomTextView = itemView.findViewById(R.id.txtValidity)
        val txtTagEagle: CustomTextView = itemView.findViewById(R.id.txtTagEagle)
        val imgPlans: CircleImageView = itemView.findViewById(R.id.imgPlans)
        val imgTag: ImageView = itemView.findViewById(R.id.imgTag)
        val cardSelection: CardView = itemView.findViewById(R.id.cardSelection)

        init {
            itemView.setOnClickListener( this)
        }

        override fun onClick(v: View?) {
            if (isClickable) {
                // layoutPosition is the row's position as currently laid out, and it is what the
                // host receives.
                mEaglePlanEvent.getPlanPosition(layoutPosition)
            }
        }

    }
}
