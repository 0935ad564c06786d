/*
 * Holds a three-level instrument catalogue: a list of Category entries, each holding Brand
 * entries, each holding Model entries, with an isSelected flag at every level. Each level is
 * Parcelable, so the whole tree can be passed between Android components. The outer writeToParcel
 * writes data with writeList, and each Category writes its brands, and each Brand its models, the
 * same way. The protected Parcel constructors read fields back in the exact order they were
 * written, so a field added on one side must be added at the same position on the other.
 */
package com.uu.common.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InstrumentBrandModel extends BaseModel implements Parcelable {
    /**
     * Top-level catalogue. Unparcelling rebuilds it as a new ArrayList filled by readList rather
     * than keeping the sender's list instance.
     */
    public ArrayList<Category> data;

    /**
     * Leaf of the tree. brand_id matches the owning Brand's brand_id, and isSelected is parcelled
     * as one byte, 1 or 0.
     */
    public static class Model implements Parcelable {
        public int brand_model_id;
        public int brand_id;
        public String name;
        public boolean isSelected;

        public Model() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.brand_model_id);
            dest.writeInt(this.brand_id);
            dest.writeString(this.name);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads int, int, string, byte, the same sequence writeToParcel wrote; any non-zero byte
         * becomes true.
         */
        protected Model(Parcel in) {
            this.brand_model_id = in.readInt();
            this.brand_id = in.readInt();
            this.name = in.readString();
            this.isSelected = in.readByte() != 0;
        }

        public static final Creator<Model> CREATOR = new Creator<Model>() {
            @Override
            public Model createFromParcel(Parcel source) {
                return new Model(source);
            }

            @Override
            public Model[] newArray(int size) {
                return new Model[size];
            }
        };
    }

    /**
     * Middle level: musical_id matches the owning Category's musical_id, and brand_model holds
     * this brand's models.
     */
    public static class Brand implements Parcelable {
        public int brand_id;
        public int musical_id;
        public String name;
        public ArrayList<Model> brand_model;
        public boolean isSelected;

        public Brand() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.brand_id);
            dest.writeInt(this.musical_id);
            dest.writeString(this.name);
            // writeList stores each Model together with its class name, so the reader must supply
            // a class loader that can load Model.
            dest.writeList(this.brand_model);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        protected Brand(Parcel in) {
            this.brand_id = in.readInt();
            this.musical_id = in.readInt();
            this.name = in.readString();
            // Starts from an empty list and fills it in place, because readList adds into an
            // existing list rather than returning one.
            this.brand_model = new ArrayList<Model>();
            in.readList(this.brand_model, Model.class.getClassLoader());
            this.isSelected = in.readByte() != 0;
        }

        public static final Creator<Brand> CREATOR = new Creator<Brand>() {
            @Override
            public Brand createFromParcel(Parcel source) {
                return new Brand(source);
            }

            @Override
            public Brand[] newArray(int size) {
                return new Brand[size];
            }
        };
    }

    /**
     * Top level of the tree, keyed by musical_id, with an icon string and the brands under it.
     */
    public static class Category implements Parcelable {
        public int musical_id;
        public String name;
        public String icon;
        public ArrayList<Brand> brand;
        public boolean isSelected;

        public Category() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.musical_id);
            dest.writeString(this.name);
            dest.writeString(this.icon);
            dest.writeList(this.brand);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        protected Category(Parcel in) {
            this.musical_id = in.readInt();
            this.name = in.readString();
            this.icon = in.readString();
            this.brand = new ArrayList<Brand>();
            // Brand's class loader is passed so that the nested Brand entries, and through them
            // their Model entries, can be resolved while reading.
            in.readList(this.brand, Brand.class.getClassLoader());
            this.isSelected = in.readByte() != 0;
        }

        public static final Creator<Category> CREATOR = new Creator<Category>() {
            @Override
            public Category createFromParcel(Parcel source) {
                return new Category(source);
            }

            @Override
            public Category[] newArray(int size) {
                return new Category[size];
            }
        };
    }

    public InstrumentBrandModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.data);
    }

    /**
     * Rebuilds data by reading each Category, which in turn rebuilds its brands and their models.
     */
    protected InstrumentBrandModel(Parcel in) {
        this.data = new ArrayList<Category>();
        in.readList(this.data, Category.class.getClassLoader());
    }

    public static final Creator<InstrumentBrandModel> CREATOR = new Creator<InstrumentBrandModel>() {
        @Override
        public InstrumentBrandModel createFromParcel(Parcel source) {
            return new InstrumentBrandModel(source);
        }

        @Override
        public InstrumentBrandModel[] newArray(int size) {
            return new InstrumentBrandModel[size];
        }
    };
}
