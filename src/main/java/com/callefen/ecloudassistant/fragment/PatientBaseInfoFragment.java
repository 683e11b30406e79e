/*
 * Shows a patient's base record, fetched from a web service in lazyLoad and again on retry. The
 * record covers name, doctor, bed, demographics, admission, diagnosis, payment, balance and days
 * in hospital. newInstance puts the Patient in the arguments and remembers the instance in a
 * static field, and onCreate reads the patient back. requestPatientInfo builds a signed request,
 * then WebServiceHelper.handleResult routes the reply to an error, empty or success branch. The
 * success branch parses the JSON into PatientInfo, stores it and fills the text views.
 */
package com.callefen.ecloudassistant.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.entity.PatientInfo;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;

public class PatientBaseInfoFragment extends LazyLoadFragment implements LazyLoadFragment.RetryListener {
    Patient patient;
    private PatientInfo patientInfo;
    private View rootView;
    private WebServiceHelper service = WebServiceHelper.getInstance();
    @BindView(R.id.fragment_patient_base_info_tv_name)
    TextView tvName;
    @BindView(R.id.fragment_patient_base_info_tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.fragment_patient_base_info_tv_bedno)
    TextView tvBedNo;
    @BindView(R.id.fragment_patient_base_info_tv_sex)
    TextView tvSex;
    @BindView(R.id.fragment_patient_base_info_tv_patient_id)
    TextView tvPatientId;
    @BindView(R.id.fragment_patient_base_info_tv_age)
    TextView tvAge;
    @BindView(R.id.fragment_patient_base_info_tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.fragment_patient_base_info_tv_blood_type)
    TextView tvBloodType;
    @BindView(R.id.fragment_patient_base_info_tv_address)
    TextView tvAddress;
    @BindView(R.id.fragment_patient_base_info_tv_tel_no)
    TextView tvTel;
    @BindView(R.id.fragment_patient_base_info_tv_admiss_date)
    TextView tvAdmissDate;
    @BindView(R.id.fragment_patient_base_info_tv_diagnosis)
    TextView tvDialnosis;
    @BindView(R.id.fragment_patient_base_info_tv_payment)
    TextView tvPayment;
    @BindView(R.id.fragment_patient_base_info_tv_balance)
    TextView tvBalance;
    @BindView(R.id.fragment_patient_base_info_tv_hos_day)
    TextView tvHosDay;

    public PatientInfo getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(PatientInfo patientInfo) {
        this.patientInfo = patientInfo;
    }

    /**
     * Overwritten on every newInstance call, so it refers only to the most recently created
     * instance.
     */
    public static PatientBaseInfoFragment lastInstance;

    public static PatientBaseInfoFragment newInstance(Patient patient) {
        Bundle args = new Bundle();
        args.putParcelable("patient", patient);
        lastInstance = new PatientBaseInfoFragment();
        lastInstance.setArguments(args);
        return lastInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry the Patient under "patient"; requestPatientInfo reads its
        // serial number and admission count.
        patient = getArguments().getParcelable("patient");
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_patient_base_info, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews() {
        setRetryListener(this);
    }

    @Override
    public void lazyLoad() {
        requestPatientInfo();
    }

    public void requestPatientInfo() {
        showState("LOADING");
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> arg = new HashMap<>();
        // The argument map carries the inpatient number and admission count from the patient. It
        // is passed through buildSignedRequest and sent under the key "Reqeust", next to the
        // subsystem code and service id.
        arg.put("@inpatient_no", patient.getHosp_serial_no());
        arg.put("@admiss_times", patient.getHosp_times());
        arg.put("@p_bar_code", "");
        params.put("Reqeust", service.buildSignedRequest(arg));
        params.put("subsys_code", "003");
        params.put("interface_service_id", "9");
        params.put("interface_service_func_name", "");

        // Cleared first so that getPatientInfo returns null while a request is in flight and after
        // one fails.
        patientInfo = null;
        // Transport failures reach the outer onError. A reply that does arrive goes to
        // handleResult, which picks one of the three inner branches.
        service.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", params, new ProgressCallback<PatientEntity>(getActivity(), false) {
            @Override
            public void onSuccess(PatientEntity patientEntity) {
                service.handleResult(getActivity(), patientEntity, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onError(String message) {
                        showState("ERROR");
                        ToastUtils.showIosIconToast(getActivity(), message);
                    }

                    @Override
                    public void onSuccess(String result) {
                        showState("NORMAL");
                        // Gson returns null for a body of null, which leads to the toast branch
                        // after the state has already switched to NORMAL.
                        PatientInfo patientInfo = new Gson().fromJson(result, PatientInfo.class);
                        setPatientInfo(patientInfo);
                        if (patientInfo == null)
                            ToastUtils.showIosIconToast(getActivity(), "未查询到病人基本信息");
                        else {
                            // Each value is appended to the view's current text, so the text set
                            // in the layout acts as a label prefix.
                            tvName.setText(tvName.getText() + patientInfo.getPatientName());
                            tvDoctor.setText(tvDoctor.getText() + patientInfo.getDoctorName());
                            tvBedNo.setText(tvBedNo.getText() + patientInfo.getBedNo());
                            tvSex.setText(tvSex.getText() + patientInfo.getSex());
                            tvPatientId.setText(tvPatientId.getText() + patientInfo.getPatientId());
                            tvAge.setText(tvAge.getText() + patientInfo.getAge());
                            tvBirthday.setText(tvBirthday.getText() + patientInfo.getBirthDay());

                            String bloodType = getBloodTypeName(patientInfo.getBlood_Type());

                            tvBloodType.setText(tvBloodType.getText() + bloodType);
                            tvAddress.setText(tvAddress.getText() + patientInfo.getNative());
                            tvTel.setText(tvTel.getText() + patientInfo.getTelNo());
                            tvAdmissDate.setText(tvAdmissDate.getText() + patientInfo.getAdmissDate());
                            tvDialnosis.setText(tvDialnosis.getText() + patientInfo.getDiagnosis());
                            tvPayment.setText(tvPayment.getText() + patientInfo.getPayment());
                            // getBalance must be a decimal string, because the BigDecimal
                            // constructor throws NumberFormatException otherwise.
                            // BigDecimal.compareTo returns exactly -1 for less-than, so "-12.50"
                            // turns the text opaque red (ARGB 0xFFFF0000), while "0" or "3.20"
                            // keeps the layout colour.
                            if (new BigDecimal(patientInfo.getBalance()).compareTo(BigDecimal.ZERO) == -1) {
                                tvBalance.setTextColor(0xFFFF0000);
                            }
                            // getPatientInfo() returns the object stored just above, the same one
                            // as the local patientInfo.
                            tvBalance.setText(tvBalance.getText() + getPatientInfo().getBalance());
                            tvHosDay.setText(tvHosDay.getText() + getPatientInfo().getHospDay());
                        }
                    }

                    @Override
                    public void onEmpty() {
                        showState("EMPTY");
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                showState("ERROR");
            }
        });
    }

    @Override
    public void onRetry() {
        requestPatientInfo();
    }

    /**
     * Maps the blood-type code to display text: "1" to "4" give A, B, O and AB, and "5" gives its
     * own text. "6" and any unlisted code fall back to the starting value. A null code throws
     * NullPointerException, as any switch on a null String does.
     */
    private String getBloodTypeName(String bloodType) {
        String bloodStr = "未做";
        switch (bloodType) {
            case "1":
                bloodStr = "A";
                break;
            case "2":
                bloodStr = "B";
                break;
            case "3":
                bloodStr = "O";
                break;
            case "4":
                bloodStr = "AB";
                break;
            case "5":
                bloodStr = "其他";
                break;
            case "6":
                bloodStr = "未做";
                break;
            default:
                break;
        }
        return bloodStr;
    }
}
