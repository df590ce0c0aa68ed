/*
 * Empty abstract Fragment that the history list fragments extend to share a common type.
 */
package com.teltevo.qr.scanner.ui.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseHistoryFragment extends Fragment {
}
