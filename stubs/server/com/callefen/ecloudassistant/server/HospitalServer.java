/*
 * Stand-in for the hospital's server, which can't be had here. One port serves every path the app
 * uses: the SOAP service Service/InvokingService.asmx (CallFunc, by interface_service_id), the
 * login and the other funcids of WebServiceController/ESoAssistant.aspx, AjaxData.aspx, the upload
 * Service/WebApi_AppPost.aspx, the record page EmrShow.aspx, the PACS page TjWebPacs/ and the
 * literature search EsPostService.aspx. It answers from stubs/server/hospital.json ("TODAY-2" in
 * it stands for the date two days ago), works on its own copy in memory and keeps there what the
 * app writes; started with a state file, it saves that copy there at the start and after each
 * request. Uploaded files go to target/uploads and are served back under /upload/.
 */
package com.callefen.ecloudassistant.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

public class HospitalServer {

    private static final File DATA = new File("stubs/server/hospital.json");
    private static final File UPLOADS = new File("target/uploads");
    private static final Type TABLES = new TypeToken<Map<String, List<Map<String, String>>>>() {
    }.getType();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    private static final Pattern CLAUSE = Pattern.compile("^\\s*([^\\s=<>]+)\\s*(>=|<=|=|>|<)\\s*(?:to_date\\s*\\(\\s*)?'((?:[^']|'')*)'");
    private static final String[] LIST_NAMES = {"", "我的病人", "病危病人", "科室病人", "入院病人", "出院病人", "会诊病人"};
    private static final String[] ROLES = {"主任医师", "主治医生", "住院医生"};
    private static final int PAGE_SIZE = 3;

    private static final String[] PATIENT = {"balance", "follow", "list_type", "list_name", "hosp_serial_no", "hosp_times",
            "diagnostics", "patient", "bed_no", "patient_1", "doctor_name", "admiss_date", "duration", "dept_code"};
    private static final String[] ORDER = {"group_no", "parent_no", "order_code", "order_name", "discription", "admiss_times",
            "start_time", "end_time", "act_order_no", "dose", "dose_unit", "supply_code", "frequ_code", "inpatient_no",
            "instruction", "supply_name", "name", "physician", "status_flag", "operation", "frequ_code1"};
    private static final String[] MESSAGE = {"group_id", "group_name", "doctor_code", "iswork", "voicetime", "voicedate",
            "voice_type", "voiceid", "inpatient_no", "admiss_times", "bed_no", "patientname", "sex_name", "admiss_diag_str",
            "createname", "rolename", "vioicetype", "voiceflag", "voicebyte", "voiceurl", "voiceonlineurl", "voicemsg",
            "refname", "reftime", "refdoctor", "fintime"};
    private static final String[] CRITICAL = {"危急值编号", "病人姓名", "床号", "病人编号", "住院号", "住院次数", "危急值信息",
            "危急值类型", "危急值所属项目", "危急值所属项目编号", "危急值发生时间", "危急值所属科室", "危急值所属医生", "危急值状态",
            "危急值接受状态", "项目编码", "项目名称"};
    private static final String[] SCHEDULE = {"sche_name", "sche_time", "sche_time_start", "sche_time_end", "sche_second_keep", "sche_site"};
    private static final String[] CLINIC = {"patient_id", "patient_name", "clinic_date", "serial_no_visit", "visit_item", "visit_q", "visit_r"};
    private static final String[] CONV_ORDER = {"patient_id", "patient_name", "order_date", "status_flag", "order_code", "order_name", "order_type"};

    /** A SOAP service: the parameters of the request's data (a missing one reads as "") to the rows of DataRow. */
    interface Service {
        List<Map<String, String>> call(Map<String, String> p);
    }

    private static final Map<String, Service> SERVICES = new HashMap<>();
    private static HttpServer server;
    private static File stateFile;
    private static Map<String, List<Map<String, String>>> db;

    static {
        on("6", p -> deptPatients(p.get("@dept_code"), p.get("@user_id"), p.get("@Patient")));
        on("7", p -> pickAll(where("orders", "inpatient_no", p.get("@serial_no"), "admiss_times", p.get("@time"), "term", "long"), ORDER));
        on("8", p -> pickAll(where("orders", "inpatient_no", p.get("@serial_no"), "admiss_times", p.get("@time"), "term", "short"), ORDER));
        on("9", p -> patientInfo(p.get("@inpatient_no"), p.get("@admiss_times")));
        on("11", p -> labReports(p.get("@inpatient_no"), p.get("@start_time")));
        on("12", p -> pickAll(where("labItems", "YBH", p.get("@as_id")), "item_name", "res_chr", "item_unit", "item_value", "text_note"));
        on("13", p -> pickAll(where("records", "patient_id", p.get("@patient_id"), "times", p.get("@times")), "bl_no", "bl_name", "record_date"));
        on("14", p -> pickAll(where("records", "bl_no", p.get("@bl_no")), "content"));
        on("15", p -> pickAll(where("costs", "inpatient_no", p.get("@inpatient_no"), "times", p.get("@times")), "name", "charge_fee"));
        on("16", p -> pickAll(where("exams", "PATIENT_ID", p.get("PATIENT")), "PATIENT_ID", "PACS_EXAMNO", "EXAM_ITEMS",
                "CREATE_REPORT_DATE_TIME", "NAME", "JC_TYPE"));
        on("17", p -> pickAll(where("exams", "PACS_EXAMNO", p.get("SERIAL_NO")), "PHOTO_NUMBER", "PACS_EXAMNO", "HIS_EXAMNO",
                "NAME", "SEX", "PATIENT_ID", "EXAM_PARA", "EXAM_DESCRIPTION", "IMMPRESSION"));
        on("30", p -> wardsOf(first("doctors", "doctor_id", p.get("IDUSER"))));
        on("66", p -> {
            Map<String, String> doctor = first("doctors", "doctor_id", p.get("IDUSER"));
            if (doctor == null) {
                throw new IllegalArgumentException("用户不存在：" + p.get("IDUSER"));
            }
            doctor.put("pwd", p.get("PWD"));
            return ok();
        });
        on("67", p -> follow(p.get("IDUSER"), p.get("PATIENTID"), p.get("DEPTCODE"), "1".equals(p.get("STATUS"))));
        on("68", p -> pickAll(where("follows", "BES_USER", p.get("IDUSER"), "DEPT_CODE", p.get("DEPTCODE")), "BES_USER", "PATIENT_ID", "DEPT_CODE"));
        on("69", p -> appointments(p.get("@doctor_code"), p.get("@req_date")));
        on("70", p -> pickAll(where("consults", "patient_id", p.get("@patient_id"), "serial_no_visit", p.get("@serial_no_visit")),
                "patient_id", "patient_name", "serial_no_visit", "chief_complaint", "present_illness"));
        on("71", p -> pickAll(where("clinic", "patient_id", p.get("@patient_id"), "serial_no_visit", p.get("@serial_no_visit")), CLINIC));
        on("72", p -> pickAll(where("convOrders", "patient_id", p.get("@patient_id"), "serial_no_visit", p.get("@serial_no_visit")), CONV_ORDER));
        on("73", p -> pickAll(table("items"), "code", "name", "code_type", "code_class"));
        on("74", HospitalServer::addVisitOrders);
        on("76", p -> pickAll(table("visitModes"), "visit_no", "visit_name", "py_code", "d_code", "sort_no", "q_no"));
        on("77", p -> pickAll(where("visitQuestions", "visit_no", p.get("@visit_no")), "item_no", "visit_q", "visit_r", "Column1"));
        on("78", p -> schedules(p.get("@ward_code"), p.get("@doctor_code")));
        on("79", p -> criticals(p.get("危急值发生时间")));
        on("95", HospitalServer::addVisitAnswers);
        on("97", p -> schedules("", p.get("@DoctorId")));
        on("98", p -> {
            Map<String, String> schedule = row("doctor_id", p.get("@DoctorId"), "ward_code", p.get("@ward_code"));
            for (String field : SCHEDULE) {
                schedule.put(field, p.get("@" + field));
            }
            table("schedules").add(schedule);
            return ok();
        });
        on("99", p -> first("groups", "director", p.get("@code")) != null ? ok() : rows(row("err_code", "1", "err_msg", "尚未建立查房组")));
        on("100", p -> doctorsOf(p.get("@dept_code")));
        on("101", HospitalServer::saveGroup);
        on("102", p -> groupsOf(p.get("@code")));
        on("103", p -> members(group(p.get("@group_id"))));
        on("105", p -> groupPatients(group(p.get("@group_id"))));
        on("107", p -> markRead(p.get("@group_id"), p.get("@doctor_code")));
        on("108", p -> {
            Map<String, String> task = message(p.get("@voice_id"));
            task.put("voice_type", "接收任务");
            task.put("refdoctor", p.get("@doctor_code"));
            task.put("reftime", now());
            return ok();
        });
        on("109", p -> {
            Map<String, String> task = message(p.get("@voice_id"));
            task.put("voice_type", "完成任务");
            task.put("fintime", now());
            return ok();
        });
        on("110", p -> messages(where("groupMessages", "inpatient_no", p.get("@inpatient_no"), "admiss_times", p.get("@admiss_times"))));
        on("111", p -> groupsOf(p.get("@doctor_code")));
        on("112", p -> messages(where("groupMessages", "group_id", p.get("@group_id"))));
        on("113", p -> messages(where("groupMessages", "doctor_code", p.get("@doctor_code"), "iswork", "1")));
        on("114", p -> tasks(p.get("@group_id"), p.get("@doctor_code")));
        on("115", p -> fastOrders(p.get("@id_type"), p.get("@input_id")));
    }

    private static void on(String serviceId, Service service) {
        SERVICES.put(serviceId, service);
    }

    /**
     * Starts the server once, on a free port of this machine, and returns the port; stateFile,
     * where not null, gets the state now and after each request.
     */
    public static synchronized int start(File stateFile) throws IOException {
        HospitalServer.stateFile = stateFile;
        if (server == null) {
            reset();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", HospitalServer::handle);
            server.start();
        }
        save();
        return server.getAddress().getPort();
    }

    private static void save() throws IOException {
        if (stateFile != null) {
            stateFile.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(stateFile.toPath(), new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(db).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Drops what the app wrote: the state is the data file's again. */
    public static synchronized void reset() throws IOException {
        String json = new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8);
        Matcher day = Pattern.compile("TODAY([+-]\\d+)?").matcher(json);
        StringBuffer dated = new StringBuffer();
        while (day.find()) {
            int offset = day.group(1) == null ? 0 : Integer.parseInt(day.group(1).replace("+", ""));
            day.appendReplacement(dated, LocalDate.now().plusDays(offset).format(DAY));
        }
        db = GSON.fromJson(day.appendTail(dated).toString(), TABLES);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String[] type = {"application/json; charset=utf-8"};
        byte[] out;
        try {
            synchronized (HospitalServer.class) {
                out = route(exchange, type);
                save();
            }
        } catch (RuntimeException e) {
            status = e instanceof IllegalArgumentException ? 400 : 500;
            type[0] = "text/plain; charset=utf-8";
            out = ("Error Message: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type[0]);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** The answer to a request by its path; type[0] gets its content type where that isn't JSON. */
    private static byte[] route(HttpExchange exchange, String[] type) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        File uploaded = new File(UPLOADS, new File(exchange.getRequestURI().getPath()).getName());
        String path = exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new HashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), form);
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), form);
        }
        String text;
        if (path.endsWith("/invokingservice.asmx") && !form.containsKey("funcid")) {
            type[0] = "text/xml; charset=utf-8";
            text = soap(body);
        } else if (path.endsWith("/esoassistant.aspx") || path.endsWith("/invokingservice.asmx")) {
            text = funcid(form);
        } else if (path.endsWith("/ajaxdata.aspx") && "GetJyList".equals(form.get("Action"))) {
            text = GSON.toJson(labReports(String.valueOf(form.get("Patient_Id")), form.get("Start_Time")));
        } else if (path.endsWith("/webapi_apppost.aspx")) {
            text = upload(body, contentType, "http://" + exchange.getRequestHeaders().getFirst("Host"));
        } else if (path.endsWith("/emrshow.aspx")) {
            type[0] = "text/html; charset=utf-8";
            text = emrPage(form.get("Patient_Id"), form.get("Times"), form.get("Serial_No"));
        } else if (path.contains("/tjwebpacs")) {
            type[0] = "text/html; charset=utf-8";
            text = pacsPage(form.get("aid"));
        } else if (path.endsWith("/espostservice.aspx")) {
            text = search(form.get("searchWord"), form.get("PageIndex"));
        } else if (path.startsWith("/upload/") && uploaded.isFile()) {
            type[0] = "application/octet-stream";
            return Files.readAllBytes(uploaded.toPath());
        } else {
            throw new IllegalArgumentException("no such page: " + path);
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- the SOAP service

    /** Answers a CallFunc envelope; a fault of the request or the service becomes root.err_msg. */
    private static String soap(byte[] body) {
        JsonObject root = new JsonObject();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            NodeList calls = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body))
                    .getElementsByTagNameNS("http://tempuri.org/", "CallFunc");
            if (calls.getLength() == 0) {
                throw new IllegalArgumentException("请求中没有CallFunc");
            }
            Map<String, String> call = new HashMap<>();
            for (Node node = calls.item(0).getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    call.put(node.getLocalName(), node.getTextContent());
                }
            }
            Service service = SERVICES.get(call.get("interface_service_id"));
            if (service == null) {
                throw new IllegalArgumentException("未知的服务编号：" + call.get("interface_service_id"));
            }
            String data = GSON.fromJson(call.get("Reqeust"), JsonObject.class).getAsJsonObject("request").get("data").getAsString();
            List<Map<String, String>> rows = service.call(parameters(data));
            root.addProperty("result_code", "0");
            root.addProperty("result_message", "成功");
            if (rows.isEmpty()) {
                root.addProperty("data", "");
            } else {
                JsonObject result = new JsonObject();
                result.add("DataRow", GSON.toJsonTree(rows.size() == 1 ? rows.get(0) : rows));
                root.add("data", result);
            }
        } catch (Exception e) {
            root = new JsonObject();
            root.addProperty("err_msg", e instanceof IllegalArgumentException ? e.getMessage() : "请求有误：" + e);
            root.addProperty("result_code", "-1");
            root.addProperty("result_message", "失败");
        }
        JsonObject answer = new JsonObject();
        answer.add("root", root);
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><CallFuncResponse xmlns=\"http://tempuri.org/\"><CallFuncResult>"
                + GSON.toJson(answer).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                + "</CallFuncResult></CallFuncResponse></soap:Body></soap:Envelope>";
    }

    /** The items of the request's data, <root><param><item><key>K</key><values>V</values></item>... */
    private static Map<String, String> parameters(String data) throws Exception {
        if (!data.trim().startsWith("<root><param>")) {
            throw new IllegalArgumentException("请求数据格式有误");
        }
        Map<String, String> parameters = new HashMap<String, String>() {
            @Override
            public String get(Object key) {
                String value = super.get(key);
                return value == null ? "" : value;
            }
        };
        NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8))).getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            parameters.put(item.getElementsByTagName("key").item(0).getTextContent(), item.getElementsByTagName("values").item(0).getTextContent());
        }
        return parameters;
    }

    private static List<Map<String, String>> deptPatients(String deptCode, String doctorCode, String name) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> patient : where("patients", "dept_code", deptCode)) {
            if ((doctorCode.isEmpty() || doctorCode.equals(patient.get("doctor_code")))
                    && (name.isEmpty() || patient.get("patient").contains(name) || patient.get("bed_no").equals(name))) {
                for (String listType : patient.get("list_type").split(",")) {
                    rows.add(patientRow(patient, listType));
                }
            }
        }
        return rows;
    }

    private static Map<String, String> patientRow(Map<String, String> patient, String listType) {
        Map<String, String> row = pick(patient, PATIENT);
        row.put("list_type", listType);
        row.put("list_name", LIST_NAMES[Integer.parseInt(listType)]);
        row.put("follow", "0");
        row.put("duration", daysSince(patient.get("admiss_date")));
        return row;
    }

    private static List<Map<String, String>> patientInfo(String inpatientNo, String times) {
        List<Map<String, String>> rows = pickAll(where("patients", "hosp_serial_no", inpatientNo, "hosp_times", times),
                "PatientName=patient", "DoctorName=doctor_name", "BedNo=bed_no", "Sex=patient_1", "Age=birthday", "BirthDay=birthday",
                "Native=native", "TelNo=tel", "AdmissDate=admiss_date", "Diagnosis=diagnostics", "Payment=payment",
                "Balance=balance", "PatientId=patient_id", "Dept_Name=dept_name", "Blood_Type=blood_type", "HospDay=admiss_date");
        for (Map<String, String> row : rows) {
            row.put("Age", age(row.get("Age")));
            row.put("HospDay", daysSince(row.get("HospDay")));
        }
        return rows;
    }

    private static List<Map<String, String>> labReports(String patient, String startTime) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> report : where("labReports", "Patient_Code", patient)) {
            if (dateKey(report.get("Date_test")).compareTo(dateKey(startTime)) >= 0) {
                rows.add(pick(report, "Date_test", "YBH", "Patient_Kind", "Patient_Code", "Flag_Send", "Flag_Print", "report_name"));
            }
        }
        return rows;
    }

    private static List<Map<String, String>> wardsOf(Map<String, String> doctor) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (String code : doctor == null ? new String[0] : doctor.get("wards").split(",")) {
            rows.addAll(pickAll(where("wards", "WARD_CODE", code), "WARD_CODE", "WARD_NAME"));
        }
        return rows;
    }

    private static List<Map<String, String>> follow(String doctorId, String patientId, String deptCode, boolean follow) {
        List<Map<String, String>> follows = table("follows");
        follows.removeAll(where("follows", "BES_USER", doctorId, "PATIENT_ID", patientId));
        if (follow) {
            follows.add(row("BES_USER", doctorId, "PATIENT_ID", patientId, "DEPT_CODE", deptCode));
        }
        return ok();
    }

    private static List<Map<String, String>> appointments(String doctorCode, String day) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> visit : where("appointments", "doctor_code", doctorCode)) {
            if (dateKey(visit.get("req_date")).startsWith(dateKey(day).substring(0, 8))) {
                rows.add(pick(visit, "err_code", "err_msg", "doctor_code", "doctor_name", "dept_code", "dept_name", "serial_no_yygh",
                        "req_date", "req_time", "req_time_end", "patient_id", "patient_name", "sex", "tel_no", "visit_flag",
                        "serial_no_visit"));
                rows.get(rows.size() - 1).put("age", age(visit.get("birthday")));
            }
        }
        return rows;
    }

    /** Online orders of an outpatient visit: codes, names and types joined by "|". */
    private static List<Map<String, String>> addVisitOrders(Map<String, String> p) {
        String[] codes = p.get("@order_code").split("\\|");
        String[] names = p.get("@order_name").split("\\|");
        String[] types = p.get("@order_type").split("\\|");
        for (int i = 0; i < codes.length; i++) {
            table("convOrders").add(row("patient_id", p.get("@patient_id"), "patient_name", visitorName(p.get("@patient_id")),
                    "serial_no_visit", p.get("@serial_no_visit"), "serial_no_yygh", p.get("@serial_no_yygh"), "order_date", now(),
                    "status_flag", "0", "order_code", codes[i], "order_name", at(names, i), "order_type", at(types, i)));
        }
        return ok();
    }

    /** Answers of an outpatient visit's questionnaire: question sets, items and answers joined by "|". */
    private static List<Map<String, String>> addVisitAnswers(Map<String, String> p) {
        String[] visits = p.get("@visit_no_s").split("\\|");
        String[] items = p.get("@visit_item_s").split("\\|");
        String[] answers = p.get("@visit_r_s").split("\\|");
        for (int i = 0; i < visits.length; i++) {
            Map<String, String> question = first("visitQuestions", "visit_no", visits[i], "item_no", at(items, i));
            table("clinic").add(row("patient_id", p.get("@patient_id"), "patient_name", visitorName(p.get("@patient_id")),
                    "serial_no_visit", p.get("@serial_no_visit"), "serial_no_yygh", p.get("@serial_no_yygh"), "clinic_date", now(),
                    "visit_item", at(items, i), "visit_q", question == null ? "" : question.get("visit_q"), "visit_r", at(answers, i)));
        }
        return ok();
    }

    private static String visitorName(String patientId) {
        Map<String, String> visit = first("appointments", "patient_id", patientId);
        return visit == null ? "" : visit.get("patient_name");
    }

    /** The schedules of a ward (the ward's own and the doctor's there), or with ward "" the doctor's own. */
    private static List<Map<String, String>> schedules(String wardCode, String doctorId) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> schedule : where("schedules", "ward_code", wardCode)) {
            if (doctorId.equals(schedule.get("doctor_id")) || !wardCode.isEmpty() && schedule.get("doctor_id").isEmpty()) {
                rows.add(pick(schedule, SCHEDULE));
            }
        }
        return rows;
    }

    /** Critical values that meet a condition such as 危急值发生时间 >= to_date('...','...') and 危急值所属科室 = '...'. */
    private static List<Map<String, String>> criticals(String condition) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> critical : table("criticals")) {
            boolean meets = true;
            for (String clause : condition.trim().isEmpty() ? new String[0] : condition.split("(?i)\\s+and\\s+")) {
                Matcher term = CLAUSE.matcher(clause);
                if (!term.find() || !critical.containsKey(term.group(1))) {
                    throw new IllegalArgumentException("无法识别的查询条件：" + clause);
                }
                String have = critical.get(term.group(1));
                String want = term.group(3).replace("''", "'");
                String operator = term.group(2);
                int order = operator.equals("=") ? (have.equals(want) ? 0 : 1) : dateKey(have).compareTo(dateKey(want));
                meets &= order == 0 ? operator.contains("=") : order > 0 ? operator.startsWith(">") : operator.startsWith("<");
            }
            if (meets) {
                rows.add(pick(critical, CRITICAL));
            }
        }
        return rows;
    }

    private static List<Map<String, String>> doctorsOf(String deptCodes) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (String code : deptCodes.split(",")) {
            rows.addAll(pickAll(where("doctors", "dept_code", code.trim()), "doctor_code", "doctor_name", "dept_name", "dept_code"));
        }
        return rows;
    }

    /** A new group where @group_id is "0", else the group's new name and doctors (codes joined by "|"). */
    private static List<Map<String, String>> saveGroup(Map<String, String> p) {
        Map<String, String> group;
        if ("0".equals(p.get("@group_id"))) {
            group = row("group_id", nextId("groups", "group_id"));
            table("groups").add(group);
        } else {
            group = group(p.get("@group_id"));
        }
        group.put("group_name", p.get("@group_name"));
        group.put("director", p.get("@director"));
        group.put("consult_doctor", p.get("@consult_doctor"));
        group.put("refer_doctor", p.get("@refer_doctor"));
        return ok();
    }

    /** The doctors of a group: group_user_code, name, role_name and role number, the director first. */
    private static List<Map<String, String>> members(Map<String, String> group) {
        List<Map<String, String>> rows = new ArrayList<>();
        String[] fields = {"director", "consult_doctor", "refer_doctor"};
        for (int role = 0; role < fields.length; role++) {
            for (String code : group.get(fields[role]).split("\\|")) {
                Map<String, String> doctor = first("doctors", "doctor_code", code);
                if (doctor != null) {
                    rows.add(row("group_user_code", code, "name", doctor.get("doctor_name"), "role_name", ROLES[role],
                            "group_user_role", String.valueOf(role + 1)));
                }
            }
        }
        return rows;
    }

    private static Map<String, String> membership(Map<String, String> group, String doctorCode) {
        for (Map<String, String> member : members(group)) {
            if (member.get("group_user_code").equals(doctorCode)) {
                return member;
            }
        }
        return null;
    }

    /** The groups a doctor belongs to, with the doctor's role, the messages not yet read and the last one's time. */
    private static List<Map<String, String>> groupsOf(String doctorCode) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> group : table("groups")) {
            Map<String, String> member = membership(group, doctorCode);
            if (member != null) {
                Map<String, String> read = first("groupReads", "group_id", group.get("group_id"), "doctor_code", doctorCode);
                int unread = 0;
                String last = "";
                for (Map<String, String> message : where("groupMessages", "group_id", group.get("group_id"))) {
                    unread += read == null || Integer.parseInt(message.get("voiceid")) > Integer.parseInt(read.get("read_id")) ? 1 : 0;
                    last = message.get("voicedate");
                }
                rows.add(row("group_id", group.get("group_id"), "group_name", group.get("group_name"), "group_user_role",
                        member.get("group_user_role"), "role_name", member.get("role_name"), "countsum", String.valueOf(unread),
                        "msgtime", last.isEmpty() ? now() : last));
            }
        }
        return rows;
    }

    private static List<Map<String, String>> groupPatients(Map<String, String> group) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> patient : table("patients")) {
            if (membership(group, patient.get("doctor_code")) != null) {
                rows.add(patientRow(patient, "3"));
            }
        }
        return rows;
    }

    private static List<Map<String, String>> markRead(String groupId, String doctorCode) {
        table("groupReads").removeAll(where("groupReads", "group_id", groupId, "doctor_code", doctorCode));
        table("groupReads").add(row("group_id", groupId, "doctor_code", doctorCode, "read_id", String.valueOf(Integer.parseInt(nextId("groupMessages", "voiceid")) - 1)));
        return ok();
    }

    /** Group messages with their group, author, receiver and patient. */
    private static List<Map<String, String>> messages(List<Map<String, String>> messages) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> message : messages) {
            Map<String, String> row = pick(message, MESSAGE);
            Map<String, String> group = first("groups", "group_id", message.get("group_id"));
            Map<String, String> author = first("doctors", "doctor_code", message.get("doctor_code"));
            Map<String, String> receiver = first("doctors", "doctor_code", row.get("refdoctor"));
            Map<String, String> patient = first("patients", "hosp_serial_no", message.get("inpatient_no"), "hosp_times", message.get("admiss_times"));
            Map<String, String> role = group == null ? null : membership(group, message.get("doctor_code"));
            row.put("group_name", group == null ? "" : group.get("group_name"));
            row.put("createname", author == null ? "" : author.get("doctor_name"));
            row.put("rolename", role == null ? "" : role.get("role_name"));
            row.put("refname", receiver == null ? "" : receiver.get("doctor_name"));
            if (patient != null) {
                row.put("bed_no", patient.get("bed_no"));
                row.put("patientname", patient.get("patient"));
                row.put("sex_name", patient.get("patient_1"));
                row.put("admiss_diag_str", patient.get("diagnostics"));
            }
            rows.add(row);
        }
        return rows;
    }

    /** The tasks of a group (of all the doctor's groups where the id is "") still open or taken by the doctor. */
    private static List<Map<String, String>> tasks(String groupId, String doctorCode) {
        List<Map<String, String>> tasks = new ArrayList<>();
        for (Map<String, String> task : where("groupMessages", "iswork", "1")) {
            Map<String, String> group = first("groups", "group_id", task.get("group_id"));
            if ((groupId.isEmpty() ? membership(group, doctorCode) != null : groupId.equals(task.get("group_id")))
                    && ("发布任务".equals(task.get("voice_type")) || doctorCode.equals(task.get("refdoctor")))) {
                tasks.add(task);
            }
        }
        return messages(tasks);
    }

    /** Items to order: id type "12" the exams, "04" the lab tests; "%" or "" finds all, else a part of name, code or initials. */
    private static List<Map<String, String>> fastOrders(String idType, String keyword) {
        String word = keyword.replace("%", "").toUpperCase(Locale.ROOT);
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> item : where("items", "code_type", "12".equals(idType) ? "检查" : "04".equals(idType) ? "检验" : idType)) {
            if (item.get("name").contains(word) || item.get("code").contains(word) || item.get("py").contains(word)) {
                rows.add(pick(item, "code", "name", "class_name=code_class"));
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------- the plain HTTP pages

    /** ESoAssistant.aspx: 2 the login, 6 a ward's patients, 11 a doctor's messages. */
    private static String funcid(Map<String, String> form) {
        switch (String.valueOf(form.get("funcid"))) {
            case "2":
                Map<String, String> user = first("doctors", "doctor_code", String.valueOf(form.get("uid")));
                if (user == null || !user.get("pwd").equals(form.get("pwd"))) {
                    return "Error Message: 用户名或密码错误";
                }
                return "0|" + user.get("doctor_id") + "|" + user.get("doctor_name") + "|" + user.get("doctor_code") + "|"
                        + user.get("dept_code") + "|" + user.get("doctor_type");
            case "6":
                return GSON.toJson(deptPatients(String.valueOf(form.get("deptcode")), "", ""));
            case "11":
                return GSON.toJson(pickAll(where("pushMessages", "doctor_id", String.valueOf(form.get("iduser"))),
                        "push_type_name", "push_style_name", "push_content", "push_time"));
            default:
                throw new IllegalArgumentException("未知的功能号：" + form.get("funcid"));
        }
    }

    /** WebApi_AppPost.aspx, Action HelperGroup: a group message with its file (msg_con), which is kept under target/uploads. */
    private static String upload(byte[] body, String contentType, String host) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String fileName = null;
        byte[] file = null;
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote("--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || part.length() < headEnd + 6) {
                continue;
            }
            String head = part.substring(0, headEnd);
            byte[] value = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head);
            Matcher given = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (given.find()) {
                fileName = System.currentTimeMillis() + "_" + given.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                file = value;
            } else if (name.find()) {
                fields.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
        if (!"HelperGroup".equals(fields.get("Action")) || first("groups", "group_id", String.valueOf(fields.get("group_id"))) == null) {
            return GSON.toJson(row("resp_code", "1", "resp_msg", "未知的操作或查房组"));
        }
        Map<String, String> message = row("voiceid", nextId("groupMessages", "voiceid"), "voicedate", now(), "voiceurl", "", "voiceonlineurl", "");
        for (String field : new String[]{"group_id", "doctor_code", "inpatient_no", "admiss_times", "iswork", "vioicetype", "voicemsg", "voicetime"}) {
            message.put(field, String.valueOf(fields.get(field)));
        }
        message.put("voice_type", "1".equals(fields.get("iswork")) ? "发布任务" : "");
        if (file != null) {
            UPLOADS.mkdirs();
            Files.write(new File(UPLOADS, fileName).toPath(), file);
            message.put("voiceurl", "/upload/" + fileName);
            message.put("voiceonlineurl", host + "/upload/" + fileName);
        }
        table("groupMessages").add(message);
        return GSON.toJson(row("resp_code", "0", "resp_msg", "发送成功"));
    }

    private static String emrPage(String patientId, String times, String serialNo) {
        Map<String, String> record = first("records", "patient_id", patientId, "times", times, "bl_no", serialNo);
        Map<String, String> patient = first("patients", "hosp_serial_no", patientId, "hosp_times", times);
        if (record == null || patient == null) {
            throw new IllegalArgumentException("未找到病历：" + patientId + "/" + times + "/" + serialNo);
        }
        return page(record.get("bl_name"), "<p>" + patient.get("patient") + "　" + patient.get("patient_1") + "　" + age(patient.get("birthday"))
                + "　住院号：" + patientId + "　记录时间：" + record.get("record_date") + "</p><pre>" + html(record.get("content")) + "</pre>");
    }

    private static String pacsPage(String photoNumber) {
        Map<String, String> exam = photoNumber == null || photoNumber.isEmpty() ? null : first("exams", "PHOTO_NUMBER", photoNumber);
        if (exam == null) {
            throw new IllegalArgumentException("未找到影像：" + photoNumber);
        }
        return page(exam.get("EXAM_ITEMS"), "<p>" + exam.get("NAME") + "　" + exam.get("SEX") + "　检查号：" + exam.get("PACS_EXAMNO") + "　"
                + exam.get("EXAM_PARA") + "</p><div style=\"background:#222;color:#ddd;height:240px;line-height:240px;text-align:center\">"
                + "影像 " + html(photoNumber) + "</div><p>所见：" + html(exam.get("EXAM_DESCRIPTION")) + "</p><p>印象："
                + html(exam.get("IMMPRESSION")) + "</p>");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + html(title) + "</title></head><body><h3>" + html(title) + "</h3>" + body + "</body></html>";
    }

    /** EsPostService.aspx: the theses whose title, abstract, keywords or authors hold searchWord, PAGE_SIZE a page from PageIndex 1. */
    private static String search(String word, String pageIndex) {
        if (pageIndex == null || !pageIndex.matches("[1-9]\\d{0,5}")) {
            return GSON.toJson(row("err_code", "1", "err_msg", "页码有误：" + pageIndex));
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> thesis : table("theses")) {
            if (word == null || (thesis.get("title") + thesis.get("abstract_cn") + thesis.get("keyword_cn") + thesis.get("authors")).contains(word)) {
                found.add(pick(thesis, "id", "title", "authors", "source_title", "source_database", "year", "issue", "keyword_cn",
                        "abstract_cn", "abstract_en"));
            }
        }
        int from = Math.min(found.size(), (Integer.parseInt(pageIndex) - 1) * PAGE_SIZE);
        JsonObject papers = new JsonObject();
        papers.add("PaperItem", GSON.toJsonTree(found.subList(from, Math.min(found.size(), from + PAGE_SIZE))));
        JsonObject answer = new JsonObject();
        answer.addProperty("err_code", "0");
        answer.addProperty("err_msg", "");
        answer.addProperty("TotalPage", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        answer.addProperty("TotalSize", found.size());
        answer.add("PaperList", papers);
        return GSON.toJson(answer);
    }

    // ---------------------------------------------------------------- tables and rows

    private static List<Map<String, String>> table(String name) {
        List<Map<String, String>> table = db.get(name);
        if (table == null) {
            db.put(name, table = new ArrayList<>());
        }
        return table;
    }

    /** The rows of a table whose fields have the given values (field, value, field, value...). */
    private static List<Map<String, String>> where(String name, String... fieldValues) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : table(name)) {
            boolean meets = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                meets &= String.valueOf(fieldValues[i + 1]).equals(row.get(fieldValues[i]) == null ? "" : row.get(fieldValues[i]));
            }
            if (meets) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Map<String, String> first(String name, String... fieldValues) {
        List<Map<String, String>> rows = where(name, fieldValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Map<String, String> group(String groupId) {
        Map<String, String> group = first("groups", "group_id", groupId);
        if (group == null) {
            throw new IllegalArgumentException("查房组不存在：" + groupId);
        }
        return group;
    }

    private static Map<String, String> message(String voiceId) {
        Map<String, String> message = first("groupMessages", "voiceid", voiceId, "iswork", "1");
        if (message == null) {
            throw new IllegalArgumentException("任务不存在：" + voiceId);
        }
        return message;
    }

    /** The given fields of a row, "" where it has none; "name=field" puts a field under another name. */
    private static Map<String, String> pick(Map<String, String> row, String... fields) {
        Map<String, String> picked = new LinkedHashMap<>();
        for (String field : fields) {
            String[] names = field.split("=");
            String value = row.get(names[names.length - 1]);
            picked.put(names[0], value == null ? "" : value);
        }
        return picked;
    }

    private static List<Map<String, String>> pickAll(List<Map<String, String>> rows, String... fields) {
        List<Map<String, String>> picked = new ArrayList<>();
        for (Map<String, String> row : rows) {
            picked.add(pick(row, fields));
        }
        return picked;
    }

    private static Map<String, String> row(String... fieldValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < fieldValues.length; i += 2) {
            row.put(fieldValues[i], fieldValues[i + 1]);
        }
        return row;
    }

    @SafeVarargs
    private static List<Map<String, String>> rows(Map<String, String>... rows) {
        return new ArrayList<>(Arrays.asList(rows));
    }

    /** The answer to a write that the callers read: one row of err_code and err_msg. */
    private static List<Map<String, String>> ok() {
        return rows(row("err_code", "0", "err_msg", "操作成功"));
    }

    private static String nextId(String name, String field) {
        int max = 0;
        for (Map<String, String> row : table(name)) {
            max = Math.max(max, Integer.parseInt(row.get(field)));
        }
        return String.valueOf(max + 1);
    }

    private static String at(String[] values, int i) {
        return i < values.length ? values[i] : "";
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The days in hospital since a date in the server's form. */
    private static String daysSince(String date) {
        return String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(date.substring(0, 10), DAY), LocalDate.now()) + 1);
    }

    private static String age(String birthday) {
        return Period.between(LocalDate.parse(birthday, DAY), LocalDate.now()).getYears() + "岁";
    }

    /** A date of any of the forms the app sends (yyyy/MM/dd HH:mm:ss, yyyy-MM-dd ...) as comparable digits. */
    private static String dateKey(String date) {
        String digits = String.valueOf(date).replaceAll("\\D", "");
        return (digits + "00000000000000").substring(0, 14);
    }

    private static String html(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void decodeForm(String encoded, Map<String, String> form) throws IOException {
        for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            form.put(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
