/*
 * Lists the wallets and opens a tapped wallet's page. The list goes through the arguments as JSON:
 * the constructor writes it and onCreate reads it back. An instance made with the empty
 * constructor keeps an empty list and shows the no-wallet text.
 */
package com.dalrerio.network.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrerio.network.R
import com.dalrerio.network.adapters.WalletListAdapter
import com.dalrerio.network.helper.ItemClickListener
import com.dalrerio.network.model.WalletItem
import com.google.gson.Gson

/** The recommended wallets; a row opens its wallet's page. */
class WalletDialogFragment() : DialogFragment() {
    private var wallets = ArrayList<WalletItem>()

    constructor(wallets: ArrayList<WalletItem>) : this() {
        // Kept in the arguments, which a dialog the system recreates gets back.
        arguments = Bundle().apply { putString("wallets", Gson().toJson(wallets)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fromJson on Array<WalletItem> and toCollection rebuild the ArrayList that the adapter
        // and the click handler share.
        arguments?.getString("wallets")?.let { wallets = Gson().fromJson(it, Array<WalletItem>::class.java).toCollection(ArrayList()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_wallet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty list shows the no-wallet text; one or more wallets hide it.
        view.findViewById<View>(R.id.txtNoRecommendedWallet).visibility = if (wallets.isEmpty()) View.VISIBLE else View.GONE
        val list = view.findViewById<RecyclerView>(R.id.walletList)
        list.layoutManager = LinearLayoutManager(requireContext())
        // The click looks up the same wallets list by position. A row with a null wallet_url opens
        // nothing.
        list.adapter = WalletListAdapter(requireContext(), wallets, ItemClickListener { _, position ->
            wallets[position].wallet_url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        })
        view.findViewById<View>(R.id.closeDialog).setOnClickListener { dismiss() }
    }
}
