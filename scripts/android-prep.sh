#!/usr/bin/env bash
# Android resource + AAR preparation for a plain Maven build.
# Usage: android-prep.sh <project.basedir> <project.build.directory>
# Expects the AAR files copied by maven-dependency-plugin copy-dependencies (useRepositoryLayout) under <target>/aar-files/
# 1. unzips every AAR's classes.jar (and libs/*.jar) into target/classes (compile + test classpath)
# 2. runs aapt once over app res + every AAR's res: R.java for the app package and for every
#    AAR package (--extra-packages), and the compiled resources apk Robolectric loads.
set -euo pipefail
BASE="$1"; T="$2"
AARS="$T/aars"; CLASSES="$T/classes"; GEN="$T/generated-sources/r"
APK="$T/app-resources.apk"
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$CLASSES" "$GEN"
# unzip every AAR copied by maven-dependency-plugin (copy-dependencies, useRepositoryLayout)
rm -rf "$AARS"
while IFS= read -r aar; do
  rel="${aar#$T/aar-files/}"; d="$AARS/${rel%.aar}"
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  # aapt (v1) vs resources written for aapt2: rewrite the two constructs aapt rejects
  #  - <id name="x"/>                       -> <item type="id" name="x"/>   ("Found tag id where item is expected")
  #  - <attr format=".." name="android:x"/> -> <attr name="android:x"/>   ("Attribute android:x has already been defined")
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
    #  - a layout that names "@id/x" before declaring it (aapt2 accepts) -> "@+id/x"
    find "$d/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's#="@id/#="@+id/#g'
  fi
done < <(find "$T/aar-files" -name '*.aar' | sort)
res_args=(); pkgs=(); asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
# every unpacked AAR = a directory holding AndroidManifest.xml
while IFS= read -r man; do
  d="$(dirname "$man")"
  # classes
  if [ -f "$d/classes.jar" ]; then (cd "$CLASSES" && unzip -qo "$d/classes.jar"); fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$CLASSES" && unzip -qo "$j"); done
  # resources
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$man" | head -1)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
done < <(find "$AARS" -name AndroidManifest.xml -not -path '*/res/*' 2>/dev/null | sort)

# Framework attributes newer than the API-29 framework-res.apk (e.g. android:lStar, used by androidx.core >= 1.7):
# aapt rejects them. With ANDROID_NEW_ATTRS=rewrite (default) each unknown android:X in an AAR's values*/ becomes
# a private attr "android_X" (so R.styleable.Foo_android_X still exists for library code; at run time the real
# framework attribute is simply never read), and android:X="..." XML attributes in other AAR files are dropped.
# ANDROID_NEW_ATTRS=fail keeps them (aapt then fails, naming them).
if [ "${ANDROID_NEW_ATTRS:-rewrite}" = rewrite ] && [ ${#res_args[@]} -gt 0 ]; then
  known="$T/framework-attrs.txt"
  aapt dump resources "$FRAMEWORK" 2>/dev/null | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z0-9_]+' \
    | sed 's#.*android:attr/##' | sort -u > "$known"
  aar_res=(); for ((i=1; i<${#res_args[@]}; i+=2)); do aar_res+=("${res_args[i]}"); done
  unknown=$(grep -rhoE '(name="android:[A-Za-z0-9_]+"|android:[A-Za-z0-9_]+="|\?android:attr/[A-Za-z0-9_]+)' "${aar_res[@]}" 2>/dev/null \
    | sed -E 's/^name="//; s/^\?//; s/^android:(attr\/)?//; s/[="]//g' | sort -u | grep -vxFf "$known" || true)
  if [ -n "$unknown" ]; then
    echo "android-prep: framework attrs unknown to API 29, rewritten: $(echo $unknown)"
    compat="$T/compat-res"; mkdir -p "$compat/values"
    { echo '<resources>'; for a in $unknown; do echo "  <attr name=\"android_$a\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"; done; echo '</resources>'; } > "$compat/values/new_framework_attrs.xml"
    res_args+=(-S "$compat")
    for a in $unknown; do
      find "${aar_res[@]}" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
        -e "s#<attr (format=\"[^\"]*\" )?name=\"android:$a\"( format=\"[^\"]*\")?#<attr name=\"android_$a\"#g" \
        -e "s#<item name=\"android:$a\"#<item name=\"android_$a\"#g" \
        -e "s#\\?android:attr/$a([^A-Za-z0-9_]|\$)#?attr/android_$a\\1#g"
      find "${aar_res[@]}" -name '*.xml' -not -path '*/values*/*' -print0 | xargs -0 -r sed -i -E \
        -e "s#[[:space:]]android:$a=\"[^\"]*\"##g" \
        -e "s#\\?android:attr/$a([^A-Za-z0-9_]|\$)#?attr/android_$a\\1#g"
    done
  fi
fi

# the update library reads the app's ids through its own package
pkgs+=(com.galmeto.update)
extra=""
if [ ${#pkgs[@]} -gt 0 ]; then extra="$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)"; fi
rm -f "$APK"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  "${asset_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" -F "$APK"
