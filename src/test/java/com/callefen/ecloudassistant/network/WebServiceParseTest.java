/*
 * Feeds JSON answers through Gson into PatientEntity, then through WebServiceHelper.handleResult,
 * whose onSuccess hands over the DataRow text. parseList then turns that text into a typed list of
 * entities. The tests cover a DataRow array of two rows where one row lacks a field, and a DataRow
 * given as a single object, which still yields a one-element list.
 */
package com.callefen.ecloudassistant.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.callefen.ecloudassistant.entity.CostInfo;
import com.callefen.ecloudassistant.entity.EmrListEntity;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The server's answer, read as the screens read it: CallFuncResult into PatientEntity, its DataRow
 * through handleResult, the rows through parseList into the entities.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceParseTest {

    /**
     * The helper is the shared instance that getInstance returns, used both to unwrap the answer
     * and to parse the rows.
     */
    private final WebServiceHelper helper = WebServiceHelper.getInstance();

    /**
     * Returns the DataRow text that reached onSuccess. If handleResult calls onError or onEmpty
     * instead, or calls back later, the result is null.
     */
    private String dataRow(String callFuncResult) {
        final String[] row = new String[1];
        helper.handleResult(RuntimeEnvironment.getApplication(), new Gson().fromJson(callFuncResult, PatientEntity.class),
                new WebServiceHelper.DataCallback() {
                    @Override
                    public void onError(String error_message) {
                    }

                    @Override
                    public void onEmpty() {
                    }

                    @Override
                    public void onSuccess(String dataRow) {
                        row[0] = dataRow;
                    }
                });
        return row[0];
    }

    @Test
    public void rowsBecomeEntitiesAndAMissingFieldStaysNull() {
        String answer = "{\"root\":{\"result_code\":\"1\",\"result_message\":\"成功\",\"data\":{\"DataRow\":["
                + "{\"name\":\"床位费\",\"charge_fee\":\"30.00\"},{\"name\":\"护理费\"}]}}}";
        Type type = new TypeToken<List<CostInfo>>() {}.getType();
        // The element class and the list Type are both passed, since the DataRow text can be an
        // array or a single object.
        List<CostInfo> costs = helper.parseList(dataRow(answer), CostInfo.class, type);
        assertEquals(2, costs.size());
        assertEquals("床位费", costs.get(0).getName());
        assertEquals("30.00", costs.get(0).getCharge_fee());
        assertEquals("护理费", costs.get(1).getName());
        // The second row has no charge_fee key, so its getter returns null.
        assertNull(costs.get(1).getCharge_fee());
    }

    @Test
    public void oneRowComesAsAnObject() {
        // DataRow here is a JSON object rather than an array, and parseList still returns a list
        // with that one record.
        String answer = "{\"root\":{\"result_code\":\"1\",\"data\":{\"DataRow\":"
                + "{\"bl_no\":\"BL001\",\"bl_name\":\"入院记录\",\"record_date\":\"2024/03/05 09:00:00\"}}}}";
        Type type = new TypeToken<List<EmrListEntity.EmrList>>() {}.getType();
        List<EmrListEntity.EmrList> records = helper.parseList(dataRow(answer), EmrListEntity.EmrList.class, type);
        assertEquals(1, records.size());
        assertEquals("BL001", records.get(0).getBl_no());
        assertEquals("入院记录", records.get(0).getBl_name());
    }
}
