package app.action;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.sdk.SdkContext;

/**
 * {@code ActionInfo} 数据模型.
 *
 */
public class ActionInfo {
    private String name;
    private com.alipay.sdk.protocol.a_2 protocol;
    private String[] params;

    /**
     * <p>初始化 {@code ActionInfo}.</p>
     *
     * @param name {@code String}.
     */
    public ActionInfo(String name) {
        this.name = name;
    }

    public String[] getParams() {
        return params;
    }

	/**
     * <p>初始化 {@code ActionInfo}.</p>
     *
     * @param name {@code String}.
     * @param protocol {@link com.alipay.sdk.protocol.a_2}.
     */
    public ActionInfo(String name, com.alipay.sdk.protocol.a_2 protocol) {
        this.name = name;
        this.protocol = protocol;
    }

    /**
     * <p>获取 {@code name}.</p>
     *
     * @return {@code name}.
     */
    public String getName() {
        return name;
    }

    /**
     * <p>获取 {@code protocol}.</p>
     *
     * @return {@code protocol}.
     */
    public com.alipay.sdk.protocol.a_2 getProtocol() {
        return protocol;
    }

    /**
     * <p>解析 {@code root} 得到 {@code List<ActionInfo>} 集合.</p>
     *
     * @param root {@link JSONObject}.
     * @return {@code List<ActionInfo>}.
     */
    public static List<ActionInfo> parseActions(JSONObject root) {
        List<ActionInfo> actionList = new ArrayList<ActionInfo>();

        if (root != null) {
            // A missing name yields an empty string, which splitNames turns into null and so an
            // empty result list.
            String name = root.optString("name", "");

            String[] actionNames = splitNames(name);
            if (actionNames != null) {
                for (int i = 0; i < actionNames.length; i++) {
                    // Each semicolon-separated entry is matched on its full text, parameters
                    // included; entries that map to None are dropped.
                    com.alipay.sdk.protocol.a_2 protocol = com.alipay.sdk.protocol.a_2.a(actionNames[i]);
                    if (protocol != com.alipay.sdk.protocol.a_2.None) {
                        ActionInfo action = new ActionInfo(actionNames[i], protocol);
                        // Params stay null when the entry has no well-formed parentheses, so
                        // readers of getParams must expect null.
                        action.params = parseParams(actionNames[i]);
                        actionList.add(action);
                    }
                }
            }
        }

        return actionList;

    }
    /**
     * 从参数String中获取名字.
     *
     * @param names 名字
     * @return 名字数组
     */
    private static String[] splitNames(String names) {
        // Returns null rather than an empty array for null or empty input.
        return TextUtils.isEmpty(names) ? null : names.split(";");
    }

    /**
     * 解析参数,取出括号内以逗号分隔、由引号包裹的各个参数
     * @param actionName 动作名称
     * @return 解析得到的参数数组.
     */
    private static String[] parseParams(String actionName) {
        List<String> params = new ArrayList<>();
        int start = actionName.indexOf('(');
        int end = actionName.lastIndexOf(')');
        // Only text between the first '(' and the last ')' is taken, so nested parentheses stay
        // inside the parameter text.
        if(start != -1 && end != -1 && end > start) {
            // The limit -1 keeps trailing empty strings, so the count matches the number of quoted
            // slots; for example "f('tid','a','')" gives three parameters, the last empty.
            String[] rawParams = actionName.substring(start + 1, end).split("' *, *'", -1);
            for(String param : rawParams) {
                // Every single and double quote is stripped, including any inside a parameter
                // value.
                params.add(param.trim().replaceAll("'", "").replaceAll("\"", ""));
            }
            return params.toArray(new String[0]);
        }
        return null;
    }

    public static void updateTid(ActionInfo actionInfo) {
        String[] params = actionInfo.getParams();
        // Returns without action when the action was parsed without parentheses, since params
        // is then null.
        if (params == null || params.length != 3 || !TextUtils.equals("tid", params[0])) {
            return;
        }
        com.alipay.sdk.tid.a_2 authTidHandler = com.alipay.sdk.tid.a_2.a(SdkContext.getInstance().getContext());
        // Both values must be non-empty; otherwise nothing is stored and no error is reported.
        if(!TextUtils.isEmpty(params[1]) && !TextUtils.isEmpty(params[2])) {
            authTidHandler.a(params[1], params[2]);
        }
    }
}
