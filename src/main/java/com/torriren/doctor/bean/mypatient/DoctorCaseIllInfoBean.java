/*
 * Holds one patient's evaluation result as a mutable bean: measurements, int status fields, a
 * block of disease probability doubles in age-prefixed and plain pairs, and two nested lists of
 * ComplicationResultItemBean and DrugUsageBean. Each field is reached only through its own getter
 * and setter, which store and return values as given, with no checks or conversions. The class
 * implements Parcelable, so Android code reads it through CREATOR and the Parcel constructor and
 * writes it through writeToParcel. A new instance has numbers at 0, strings and lists at null, and
 * modyType at -1.
 */
package com.torriren.doctor.bean.mypatient;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 诊断咨询诊断结果;
 */
public class DoctorCaseIllInfoBean implements Parcelable {



    /**
     * Like every int field here, age defaults to 0 and its getter returns that 0 when nothing was
     * set, so an unset value cannot be told apart from an explicit 0.
     */
    private int age;
    // 各疾病现患率
    private double ageFengshiProb;
    /**
     * The thirteen age-prefixed doubles from ageFengshiProb to ageZhidaixieProb each have a plain
     * counterpart further down, such as ageGaoxueyaProb and gaoxueyaProb; each pair is two
     * separate fields, and no code here keeps them in step.
     */
    private double ageGaoxueyaProb;
    private double ageGuanxinbingProb;
    private double ageModyProb;
    private double ageNaoxueguanProb;
    private double ageShenbingProb;
    private double ageShenjingProb;
    private double ageShiwangmoProb;
    private double ageTangzuProb;
    private double ageTongfengProb;
    private double ageTongzhengProb;
    private double ageXiazhixueguanProb;
    private double ageZhidaixieProb;
    /**
     * birthday, createTime and diagnosisTime are raw strings that nothing here parses or checks
     * for format, and age and diagnosisAge are separate ints not derived from them.
     */
    private String birthday;
    /**
     * bmi is stored as given and is not computed here from height and weight; bmiMean is an
     * unrelated string field with its own setter.
     */
    private double bmi;
    private String bmiMean;
    private int bpStatus;
    private double bun;
    private String clientId;
    private String complication;// 末次病历/自定义慢病史;
    /**
     * Null until set, and held by reference, so a caller that changes the list after
     * setComplicationResult also changes what getComplicationResult returns.
     */
    private List<ComplicationResultItemBean> complicationResult;
    private String createTime;
    private int diagnosisAge;
    private String diagnosisTime;
    private int dp;
    private String drugInfo;
    /**
     * Follows the same reference rules as complicationResult; both null and empty lists are
     * accepted without complaint.
     */
    private List<DrugUsageBean> drugUsage;
    private int evalId;
    private double fengshiProb;
    private double fins;
    private double fpg;
    private double fpgVal;
    private double gaoxueyaProb;
    /**
     * gender and the is-prefixed ints below are stored with no range check, so any int a caller
     * passes is kept unchanged.
     */
    private int gender;
    private int gf;//疾病高危等级
    private double ghb;
    private double guanxinbingProb;
    private double hdl;
    /**
     * height is an int while weight and waist are doubles, so a caller must round a fractional
     * height before setting it.
     */
    private int height;
    private int id;
    private int income;
    private int isAf;
    private int isAp;
    private int isDrink;
    private int isDrug;
    private int isFetation;
    private int isFhistory;
    private int isInsulin;
    private int isSmoke;
    /**
     * lastModyProb sits beside modyProb and ageModyProb but has no age-prefixed partner of its
     * own, and nothing here derives one value from another.
     */
    private double lastModyProb;
    private double ldl;
    private int lipidStatus;

    private double modyProb;
    private double naoxueguanProb;
    private double p2g;
    private double p2ins;
    private int physicalType;
    private double shenbingProb;
    private double shenjingProb;
    private double shiwangmoProb;
    private int sp;
    private double sportCalorie;
    private String sportContent;
    /**
     * suitWeightMin and suitWeightMax are set independently and no ordering between them is
     * enforced, so callers must keep the minimum no greater than the maximum.
     */
    private double suitWeightMax;
    private double suitWeightMin;
    private double tangzuProb;
    private double tc;
    private double tg;
    private double tongfengProb;
    private double tongzhengProb;
    private double ua;
    private double uaer;
    private double vldl;
    private double waist;
    private double weight;
    private double xiazhixueguanProb;
    private double zhidaixieProb;
    // 当前患者是协和模型还是法国模型, -1：默认值, 0：协和，1：法国;
    private int modyType = -1;

    /**
     * Runs only the field initialisers, so after this constructor modyType is -1 and every other
     * field holds its Java default, ready to be filled by setters.
     */
    public DoctorCaseIllInfoBean() {
    }

    // No fields are read from the parcel.
    protected DoctorCaseIllInfoBean(Parcel in) {
	}


	/**
	 * Android's Parcelable contract requires this public static CREATOR; reading from a Parcel
	 * calls createFromParcel for each object and newArray when a typed array is read.
	 */
	public static final Creator<DoctorCaseIllInfoBean> CREATOR = new Creator<DoctorCaseIllInfoBean>() {
		@Override
		public DoctorCaseIllInfoBean createFromParcel(Parcel in) {
			return new DoctorCaseIllInfoBean(in);
		}

		@Override
		public DoctorCaseIllInfoBean[] newArray(int size) {
			// Returns an array of the requested length whose slots all start as null.
			return new DoctorCaseIllInfoBean[size];
		}
	};

	public void setComplicationResult(
			List<ComplicationResultItemBean> complicationResult) {
		this.complicationResult = complicationResult;
	}

	/**
	 * Returns the stored list itself, not a copy, or null if it was never set, so callers should
	 * check for null before iterating.
	 */
	public List<ComplicationResultItemBean> getComplicationResult() {
		return complicationResult;
	}

	public void setDrugUsage(List<DrugUsageBean> drugUsage) {
		this.drugUsage = drugUsage;
	}

	public List<DrugUsageBean> getDrugUsage() {
		return drugUsage;
	}

	/**
	 * Stores the age without comparing it against birthday or diagnosisAge.
	 */
	public void setAge(int age) {
		this.age = age;
	}

	public int getAge() {
		return age;
	}

	public void setAgeFengshiProb(double ageFengshiProb) {
		this.ageFengshiProb = ageFengshiProb;
	}

	public double getAgeFengshiProb() {
		return ageFengshiProb;
	}

	public void setAgeGaoxueyaProb(double ageGaoxueyaProb) {
		this.ageGaoxueyaProb = ageGaoxueyaProb;
	}

	public double getAgeGaoxueyaProb() {
		return ageGaoxueyaProb;
	}

	public void setAgeGuanxinbingProb(double ageGuanxinbingProb) {
		this.ageGuanxinbingProb = ageGuanxinbingProb;
	}

	public double getAgeGuanxinbingProb() {
		return ageGuanxinbingProb;
	}

	public void setAgeModyProb(double ageModyProb) {
		this.ageModyProb = ageModyProb;
	}

	public double getAgeModyProb() {
		return ageModyProb;
	}

	public void setAgeNaoxueguanProb(double ageNaoxueguanProb) {
		this.ageNaoxueguanProb = ageNaoxueguanProb;
	}

	public double getAgeNaoxueguanProb() {
		return ageNaoxueguanProb;
	}

	public void setAgeShenbingProb(double ageShenbingProb) {
		this.ageShenbingProb = ageShenbingProb;
	}

	public double getAgeShenbingProb() {
		return ageShenbingProb;
	}

	public void setAgeShenjingProb(double ageShenjingProb) {
		this.ageShenjingProb = ageShenjingProb;
	}

	public double getAgeShenjingProb() {
		return ageShenjingProb;
	}

	public void setAgeShiwangmoProb(double ageShiwangmoProb) {
		this.ageShiwangmoProb = ageShiwangmoProb;
	}

	public double getAgeShiwangmoProb() {
		return ageShiwangmoProb;
	}

	public void setAgeTangzuProb(double ageTangzuProb) {
		this.ageTangzuProb = ageTangzuProb;
	}

	public double getAgeTangzuProb() {
		return ageTangzuProb;
	}

	public void setAgeTongfengProb(double ageTongfengProb) {
		this.ageTongfengProb = ageTongfengProb;
	}

	public double getAgeTongfengProb() {
		return ageTongfengProb;
	}

	public void setAgeTongzhengProb(double ageTongzhengProb) {
		this.ageTongzhengProb = ageTongzhengProb;
	}

	public double getAgeTongzhengProb() {
		return ageTongzhengProb;
	}

	public void setAgeXiazhixueguanProb(double ageXiazhixueguanProb) {
		this.ageXiazhixueguanProb = ageXiazhixueguanProb;
	}

	public double getAgeXiazhixueguanProb() {
		return ageXiazhixueguanProb;
	}

	public void setAgeZhidaixieProb(double ageZhidaixieProb) {
		this.ageZhidaixieProb = ageZhidaixieProb;
	}

	public double getAgeZhidaixieProb() {
		return ageZhidaixieProb;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBmi(double bmi) {
		this.bmi = bmi;
	}

	public double getBmi() {
		return bmi;
	}

	public void setBmiMean(String bmiMean) {
		this.bmiMean = bmiMean;
	}

	public String getBmiMean() {
		return bmiMean;
	}

	/**
	 * bpStatus, like lipidStatus, is an int code whose allowed values are not checked here.
	 */
	public void setBpStatus(int bpStatus) {
		this.bpStatus = bpStatus;
	}

	public int getBpStatus() {
		return bpStatus;
	}

	public void setBun(double bun) {
		this.bun = bun;
	}

	public double getBun() {
		return bun;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientId() {
		return clientId;
	}

	public void setComplication(String complication) {
		this.complication = complication;
	}

	public String getComplication() {
		return complication;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * No check ties diagnosisAge to age, so callers must keep diagnosisAge no greater than age
	 * themselves.
	 */
	public void setDiagnosisAge(int diagnosisAge) {
		this.diagnosisAge = diagnosisAge;
	}

	public int getDiagnosisAge() {
		return diagnosisAge;
	}

	public void setDiagnosisTime(String diagnosisTime) {
		this.diagnosisTime = diagnosisTime;
	}

	public String getDiagnosisTime() {
		return diagnosisTime;
	}

	public void setDp(int dp) {
		this.dp = dp;
	}

	public int getDp() {
		return dp;
	}

	public void setDrugInfo(String drugInfo) {
		this.drugInfo = drugInfo;
	}

	public String getDrugInfo() {
		return drugInfo;
	}

	public void setEvalId(int evalId) {
		this.evalId = evalId;
	}

	public int getEvalId() {
		return evalId;
	}

	public void setFengshiProb(double fengshiProb) {
		this.fengshiProb = fengshiProb;
	}

	public double getFengshiProb() {
		return fengshiProb;
	}

	public void setFins(double fins) {
		this.fins = fins;
	}

	public double getFins() {
		return fins;
	}

	public void setFpg(double fpg) {
		this.fpg = fpg;
	}

	public double getFpg() {
		return fpg;
	}

	/**
	 * fpgVal is a separate field from fpg; setting one leaves the other untouched.
	 */
	public void setFpgVal(double fpgVal) {
		this.fpgVal = fpgVal;
	}

	public double getFpgVal() {
		return fpgVal;
	}

	public void setGaoxueyaProb(double gaoxueyaProb) {
		this.gaoxueyaProb = gaoxueyaProb;
	}

	public double getGaoxueyaProb() {
		return gaoxueyaProb;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getGender() {
		return gender;
	}

	public void setGf(int gf) {
		this.gf = gf;
	}

	public int getGf() {
		return gf;
	}

	public void setGhb(double ghb) {
		this.ghb = ghb;
	}

	public double getGhb() {
		return ghb;
	}

	public void setGuanxinbingProb(double guanxinbingProb) {
		this.guanxinbingProb = guanxinbingProb;
	}

	public double getGuanxinbingProb() {
		return guanxinbingProb;
	}

	public void setHdl(double hdl) {
		this.hdl = hdl;
	}

	public double getHdl() {
		return hdl;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setIncome(int income) {
		this.income = income;
	}

	public int getIncome() {
		return income;
	}

	public void setIsAf(int isAf) {
		this.isAf = isAf;
	}

	public int getIsAf() {
		return isAf;
	}

	public void setIsAp(int isAp) {
		this.isAp = isAp;
	}

	public int getIsAp() {
		return isAp;
	}

	public void setIsDrink(int isDrink) {
		this.isDrink = isDrink;
	}

	public int getIsDrink() {
		return isDrink;
	}

	public void setIsDrug(int isDrug) {
		this.isDrug = isDrug;
	}

	public int getIsDrug() {
		return isDrug;
	}

	public void setIsFetation(int isFetation) {
		this.isFetation = isFetation;
	}

	public int getIsFetation() {
		return isFetation;
	}

	public void setIsFhistory(int isFhistory) {
		this.isFhistory = isFhistory;
	}

	public int getIsFhistory() {
		return isFhistory;
	}

	public void setIsInsulin(int isInsulin) {
		this.isInsulin = isInsulin;
	}

	public int getIsInsulin() {
		return isInsulin;
	}

	public void setIsSmoke(int isSmoke) {
		this.isSmoke = isSmoke;
	}

	public int getIsSmoke() {
		return isSmoke;
	}

	public void setLastModyProb(double lastModyProb) {
		this.lastModyProb = lastModyProb;
	}

	public double getLastModyProb() {
		return lastModyProb;
	}

	public void setLdl(double ldl) {
		this.ldl = ldl;
	}

	public double getLdl() {
		return ldl;
	}

	public void setLipidStatus(int lipidStatus) {
		this.lipidStatus = lipidStatus;
	}

	public int getLipidStatus() {
		return lipidStatus;
	}

	public void setModyProb(double modyProb) {
		this.modyProb = modyProb;
	}

	public double getModyProb() {
		return modyProb;
	}

	/**
	 * Accepts any int; passing -1 returns this field to the state a new instance starts in.
	 */
	public void setModyType(int modyType) {
		this.modyType = modyType;
	}

	/**
	 * Returns -1 when setModyType was never called, so readers should handle that value separately
	 * from 0 and 1.
	 */
	public int getModyType() {
		return modyType;
	}

	public void setNaoxueguanProb(double naoxueguanProb) {
		this.naoxueguanProb = naoxueguanProb;
	}

	public double getNaoxueguanProb() {
		return naoxueguanProb;
	}

	public void setP2g(double p2g) {
		this.p2g = p2g;
	}

	public double getP2g() {
		return p2g;
	}

	public void setP2ins(double p2ins) {
		this.p2ins = p2ins;
	}

	public double getP2ins() {
		return p2ins;
	}

	public void setPhysicalType(int physicalType) {
		this.physicalType = physicalType;
	}

	public int getPhysicalType() {
		return physicalType;
	}

	public void setShenbingProb(double shenbingProb) {
		this.shenbingProb = shenbingProb;
	}

	public double getShenbingProb() {
		return shenbingProb;
	}

	public void setShenjingProb(double shenjingProb) {
		this.shenjingProb = shenjingProb;
	}

	public double getShenjingProb() {
		return shenjingProb;
	}

	public void setShiwangmoProb(double shiwangmoProb) {
		this.shiwangmoProb = shiwangmoProb;
	}

	public double getShiwangmoProb() {
		return shiwangmoProb;
	}

	public void setSp(int sp) {
		this.sp = sp;
	}

	public int getSp() {
		return sp;
	}

	public void setSportCalorie(double sportCalorie) {
		this.sportCalorie = sportCalorie;
	}

	public double getSportCalorie() {
		return sportCalorie;
	}

	public void setSportContent(String sportContent) {
		this.sportContent = sportContent;
	}

	public String getSportContent() {
		return sportContent;
	}

	public void setSuitWeightMax(double suitWeightMax) {
		this.suitWeightMax = suitWeightMax;
	}

	public double getSuitWeightMax() {
		return suitWeightMax;
	}

	public void setSuitWeightMin(double suitWeightMin) {
		this.suitWeightMin = suitWeightMin;
	}

	public double getSuitWeightMin() {
		return suitWeightMin;
	}

	public void setTangzuProb(double tangzuProb) {
		this.tangzuProb = tangzuProb;
	}

	public double getTangzuProb() {
		return tangzuProb;
	}

	public void setTc(double tc) {
		this.tc = tc;
	}

	public double getTc() {
		return tc;
	}

	public void setTg(double tg) {
		this.tg = tg;
	}

	public double getTg() {
		return tg;
	}

	public void setTongfengProb(double tongfengProb) {
		this.tongfengProb = tongfengProb;
	}

	public double getTongfengProb() {
		return tongfengProb;
	}

	public void setWaist(double waist) {
		this.waist = waist;
	}

	public double getWaist() {
		return waist;
	}

	public void setTongzhengProb(double tongzhengProb) {
		this.tongzhengProb = tongzhengProb;
	}

	public double getTongzhengProb() {
		return tongzhengProb;
	}

	public void setUa(double ua) {
		this.ua = ua;
	}

	public double getUa() {
		return ua;
	}

	public void setUaer(double uaer) {
		this.uaer = uaer;
	}

	public double getUaer() {
		return uaer;
	}

	public void setVldl(double vldl) {
		this.vldl = vldl;
	}

	public double getVldl() {
		return vldl;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public double getWeight() {
		return weight;
	}

	public void setXiazhixueguanProb(double xiazhixueguanProb) {
		this.xiazhixueguanProb = xiazhixueguanProb;
	}

	public double getXiazhixueguanProb() {
		return xiazhixueguanProb;
	}

	public void setZhidaixieProb(double zhidaixieProb) {
		this.zhidaixieProb = zhidaixieProb;
	}

	public double getZhidaixieProb() {
		return zhidaixieProb;
	}

	/**
	 * Returns 0, the Parcelable value meaning the flattened contents hold no special objects such
	 * as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	// No fields are written to the parcel.
	@Override
	public void writeToParcel(Parcel parcel, int i) {
	}

}
