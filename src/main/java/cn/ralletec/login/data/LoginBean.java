package cn.ralletec.login.data;

/**
 * The values the login screen collects for one login request.
 */
public class LoginBean {

    private String username;
    private String password;
    private String uuid;
    private String brand;
    private String model;
    private String api;

    public LoginBean(String username, String password, String uuid, String brand, String model, String api) {
        this.username = username;
        this.password = password;
        this.uuid = uuid;
        this.brand = brand;
        this.model = model;
        this.api = api;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getUuid() {
        return uuid;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getApi() {
        return api;
    }
}
