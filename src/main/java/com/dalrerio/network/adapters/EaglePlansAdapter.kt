/*
 * Lists purchasable plans as cards showing a name, dollar value, eagle amount and image, and marks
 * the plan whose isChecked is 1 with a border. Taps are forwarded as the row's layout position
 * through EaglePlanEvent, by default to the hosting context, and are ignored while isClickable is
 * false.
 */
package com.dalrerio.network.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.dalrerio.network.R
import com.dalrerio.network.model.PlanItem

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The default for mEaglePlanEvent casts the context, so a context that does not implement
 * EaglePlanEvent needs an explicit listener or construction throws ClassCastException.
 */
class EaglePlansAdapter(
    private var requireContext: Context,
    private var mEaglePLansList: ArrayList<PlanItem>,
    private var PURCHASED_PLAN_POS: Int,
    var mEaglePlanEvent: EaglePlanEvent = requireContext as EaglePlanEvent,
) :
    RecyclerView.Adapter<EaglePlansAdapter.ViewHolder>() {
    /**
     * Holds the eagle text of the most recently bound row and is shared by all rows.
     */
    var miningEagle = ""
    var isClickable = true
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(requireContext).inflate(
                R.layout.rv_eagle_purchase_item_layout,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: EaglePlansAdapter.ViewHolder,
        position: Int
    ) {
          // Any isChecked value other than 1 is reset to 0 and the border is removed, so a
          // recycled card does not keep a previous row's highlight.
          if (mEaglePLansList[position].isChecked == 1)
              holder.cardSelection.foreground = ResourcesCompat.
                   getDrawable(requireContext.resources,
                        R.drawable.ic_eagle_plan_border,
                            null)
          else {
                     mEaglePLansList[position].isChecked = 0
                  holder.cardSelection.foreground = null
                  holder.txtTagDollar.visibility = View.INVISIBLE
                 }
        // This runs after the branch above, so the dollar tag ends up visible on every row.
        holder.txtTagDollar.visibility = View.VISIBLE
        holder.txtTagDollar.text = requireContext.resources.
              getString(R.string.dollar_eagle,
                  mEaglePLansList[position].value)
        holder.txtPlanTitle.text = mEaglePLansList[position].name
        // eagleValue must not be null here, or the !! throws.
        miningEagle = if (mEaglePLansList[position].
            eagleValue!! < 1)
                         "${mEaglePLansList[position]
                    .eagleValue}"
                      else "${mEaglePLansList[position].
                eagleValue}"
        holder.txtPlanEagle.text = requireContext.resources.
              getString(R.string.eagle_bulk,
                   miningEagle)
        Glide.with(requireContext)
            .load(mEaglePLansList[position].image)
            .into(holder.imgPlans)
    }

    override fun getItemCount(): Int {
        return mEaglePLansList.size
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val txtPlanTitle: CustomTextView =
            itemView.findViewById(R.id.txtPlanTitle)
        val txtPlanEagle: TextView =
            itemView.findViewById(R.id.txtPlanEagle)
        val txtTagDollar: CustomTextView =
            itemView.findViewById(R.id.txtTagDollar)
        val imgPlans: CircleImageView =
            itemView.findViewById(R.id.imgPlans)
        val cardSelection: CardView =
            itemView.findViewById(R.id.cardItemSelection)

        override fun onClick(v: View) { // check for clickable
            if (isClickable)
               // layoutPosition reflects the row as currently laid out, which can briefly differ
               // from the adapter position after the data changes.
               mEaglePlanEvent.getPlanPosition(layoutPosition)
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    /**
     * Implemented by whoever handles plan taps, and getPlanPosition receives the tapped row's
     * position.
     */
    interface EaglePlanEvent {
        fun getPlanPosition(position: Int)
    }
}
