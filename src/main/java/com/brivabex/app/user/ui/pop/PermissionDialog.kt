package com.brivabex.app.user.ui.pop

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivabex.app.user.databinding.PermissionDialogBinding
import com.permissionx.guolindev.dialog.RationaleDialogFragment

/**
 * PermissionX dialog that shows message and lists the permissions still denied; PermissionX wires
 * the positive button (open the app's settings) and the negative button (give up).
 */
class PermissionDialog(private val message: String, private val permissions: List<String>) :
    RationaleDialogFragment() {

    private lateinit var binding: PermissionDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PermissionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.messageText.text = message
        val pm = requireContext().packageManager
        for (permission in permissions) {
            // The system's readable name of the permission, or its raw name if it has none.
            val label = try {
                pm.getPermissionInfo(permission, 0).loadLabel(pm)
            } catch (e: PackageManager.NameNotFoundException) {
                permission
            }
            val textView = TextView(requireContext())
            textView.text = label
            binding.permissionsLayout.addView(textView)
        }
    }

    override fun getPositiveButton(): View {
        return binding.positiveBtn
    }

    override fun getNegativeButton(): View? {
        return binding.negativeBtn
    }

    override fun getPermissionsToRequest(): List<String> {
        return permissions
    }
}
