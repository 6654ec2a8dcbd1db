#!/usr/bin/env bash
# Writes the view bindings (NAME_ViewBinding) that the tree lacks with butterknife-compiler and compiles them into
# target/classes: the processor runs (-proc:only) over each source that uses ButterKnife's annotations and has no
# binding beside it, with the app's classes on the class path; a binding the tree holds stays the one used.
# Args: target dir, compile class path, processor path.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1; cp=$2; proc=$3
gen=$out/generated-sources/butterknife; tmp=$out/butterknife-tmp
rm -rf "$gen" "$tmp"; mkdir -p "$gen" "$tmp"
sources=()
while IFS= read -r f; do
  [ -f "${f%.java}_ViewBinding.java" ] || sources+=("$f")
done < <(grep -rlE '^import butterknife\.(Bind|On)' "$root/src/main/java" | sort)
[ ${#sources[@]} -gt 0 ] || exit 0
opens=()
for p in code comp file main model parser processing tree util; do
  opens+=("-J--add-opens=jdk.compiler/com.sun.tools.javac.$p=ALL-UNNAMED" "-J--add-exports=jdk.compiler/com.sun.tools.javac.$p=ALL-UNNAMED")
done
javac "${opens[@]}" -nowarn -XDsuppressNotes -encoding UTF-8 -proc:only -processorpath "$proc" -cp "$out/classes:$cp" \
  -s "$tmp" -implicit:none "${sources[@]}"
(cd "$tmp" && find . -name '*_ViewBinding.java') | while IFS= read -r b; do
  [ -f "$root/src/main/java/$b" ] || { mkdir -p "$gen/$(dirname "$b")"; mv "$tmp/$b" "$gen/$b"; }
done
rm -rf "$tmp"
kept=$(find "$gen" -name '*.java')
[ -n "$kept" ] || exit 0
javac -nowarn -XDsuppressNotes -encoding UTF-8 -proc:none --release 11 -cp "$out/classes:$cp" -d "$out/classes" $kept
echo "butterknife: $(echo "$kept" | wc -l) bindings written"
