package com.teltevo.qr.scanner.ui.fragment.result;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.teltevo.qr.scanner.model.QRModel;

/**
 * Common base of the result fragments. The host activity forwards its Save, Copy and Search
 * buttons to them and hears the outcome of a save through OnFragmentInteractionListener.
 */
public abstract class BaseResultFragment extends Fragment {

    protected OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    public abstract void onSave();

    public abstract void onCopy();

    public abstract void onSearch();

    public interface OnFragmentInteractionListener {
        void onCreateQRSuccessful(QRModel qrModel);

        void onCreateQRFail();
    }
}
