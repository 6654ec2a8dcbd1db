#!/usr/bin/env python3
"""Compile report: compiles every source file of the tree (pieces A.N.java left out) with javac, without
failing, and prints the error count per group of packages and per file.
Run from the project's root after `mvn -q -DskipTests package` (which unpacks the AARs and makes R):
  python3 build/compile-report.py [--files] [--part NAME] [--errors PATH-PREFIX]"""
import collections, os, re, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
args = sys.argv[1:]
B = "src/main/java/com/rensatec/compassBuzz/"
PARTS = [
    ("build and libraries", ["src/main/java/app/", "src/main/java/com/cybenor/", "src/main/java/com/lanlazo/",
                             B + "transactions/", B + "ui/", "stubs/"]),
    ("start and injection", [B + "injection/", B + "BuzzApplication", B + "AppConfig", B + "ResourceIdSets",
                             B + "modules/initialization/StartActivity"]),
    ("commons/ui", [B + "commons/ui/"]),
    ("commons, framework, di, network, core, config",
     [B + "commons/", B + "framework/", B + "di/", B + "network/", B + "core/", B + "config/"]),
    ("sign-on", [B + "modules/" + m + "/" for m in "login initialization initafterlogin enrollment forgot_password forgot_username change_password finger_print wallet_pay".split()]),
    ("accounts", [B + "modules/" + m + "/" for m in "accounts quickview widget minpaymentInformation financialtools".split()] + [B + "accounts/"]),
    ("transfers", [B + "modules/transfers/", B + "modules/moveMoney/", B + "transfer/"]),
    ("internationals, business", [B + "modules/internationals/", B + "modules/business/"]),
    ("bill payments", [B + "modules/bill_payments/"]),
    ("settings", [B + "modules/" + m + "/" for m in "settings travel_notice cd_renewal balance_transfer approvals".split()] + [B + "travelnotice/"]),
    ("alerts, messages", [B + "modules/" + m + "/" for m in "alerts messages notification mx_pulse".split()] + [B + d + "/" for d in "marketing message deeplink features".split()]),
    ("deposits and the rest", [B + "modules/" + m + "/" for m in "deposits location mla assistancecenter rewards oao opinator feedback search_help".split()]),
    ("model", [B + "model/"]),
]

def part_of(path):
    for name, prefixes in PARTS:
        if any(path.startswith(p) for p in prefixes):
            return name
    return "other"

cp_file = "app/target/report-classpath.txt"
if not os.path.exists(cp_file):
    subprocess.run(["mvn", "-q", "-pl", "app", "-am", "dependency:build-classpath",
                    "-Dmdep.outputFile=" + os.path.abspath(cp_file)], check=True)
cp = open(cp_file).read().strip()
sources = []
for top in ["src/main/java", "stubs/java", "app/target/generated-sources/r"]:
    for d, _, fs in os.walk(top):
        sources += [os.path.join(d, f) for f in fs if f.endswith(".java") and not re.search(r"\.\d+\.java$", f)]
out = tempfile.mkdtemp()
with open(out + "/files", "w") as f:
    f.write("\n".join(sources))
p = subprocess.run(["javac", "-d", out, "-proc:none", "-nowarn", "-encoding", "UTF-8", "-Xmaxerrs", "100000",
                    "-XDshould-stop.ifError=FLOW", "-cp", cp, "-sourcepath", "", "@" + out + "/files"],
                   stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
errs = collections.Counter()
lines = collections.defaultdict(list)
for l in p.stdout.splitlines():
    m = re.match(r"^(\S+\.java):(\d+): error: (.*)", l)
    if m:
        path = os.path.relpath(m.group(1), root)
        errs[path] += 1
        lines[path].append(m.group(2) + ": " + m.group(3))
per_part = collections.Counter()
files_part = collections.Counter()
for f in sources:
    files_part[part_of(os.path.relpath(f, root))] += 1
for f, n in errs.items():
    per_part[part_of(f)] += n
print("errors per part (files with errors / files):")
for name, _ in PARTS + [("other", [])]:
    bad = sum(1 for f in errs if part_of(f) == name)
    if files_part[name] or per_part[name]:
        print(f"  {per_part[name]:6d}  {name}  ({bad}/{files_part[name]} files)")
print(f"  {sum(errs.values()):6d}  total")
want = None
if "--part" in args:
    want = args[args.index("--part") + 1]
if "--files" in args or want:
    print("errors per file:")
    for f, n in sorted(errs.items(), key=lambda x: (-x[1], x[0])):
        if want is None or want in part_of(f):
            print(f"  {n:5d}  {f}")
if "--errors" in args:
    pre = args[args.index("--errors") + 1]
    for f in sorted(lines):
        if f.startswith(pre):
            for l in lines[f]:
                print(f + ":" + l)
