package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import pl.aprilapps.easyphotopicker.EasyImage;

import garvidor.companyapp.training.R;

/**
 * Asks where a picture comes from: the camera or the gallery. EasyImage opens it for the host
 * activity, whose onActivityResult gets the picture.
 */
public class BottomSheet_Import_Loader extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_import_loader, container, false);
        view.findViewById(R.id.tv_camera).setOnClickListener(v -> {
            EasyImage.openCamera(getActivity(), 0);
            dismiss();
        });
        view.findViewById(R.id.tv_gallery).setOnClickListener(v -> {
            EasyImage.openGallery(getActivity(), 0);
            dismiss();
        });
        return view;
    }
}
